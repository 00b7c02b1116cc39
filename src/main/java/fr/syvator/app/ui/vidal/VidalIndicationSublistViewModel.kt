/*
 * Pages through an indication's sublist of groups and drugs. Navigation arguments are checked at
 * construction, a paging request object holds the query, and a Compose-state block joins the fetch
 * result with localState into the VidalListState flow that the fragment collects. Paging events go
 * through dispatch to the request's loadNextPage, and fetched pages are folded into localState by
 * VidalIndicationStateLambda.
 */
package fr.syvator.app.ui.vidal

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.lifecycle.SavedStateHandle
import fr.syvator.app.domain.entities.search.VidalDrugListResponse
import fr.syvator.app.domain.entities.search.VidalIndicationGroupSublistResponse
import fr.syvator.app.domain.entities.search.request.VidalEmptyRequest
import app.repository.MedicalEncyclopediaRepository
import app.ui2.StateMachine
import app.result.PlResult
import app.search.viewmodel.VidalEmptySearchViewModel
import app.ui.vidal.VidalIndicationFragmentArgs
import app.ui.vidal.VidalListState
import app.hilt.base.ModalViewModel
import app.conference.collectStateOnce
import kotlinx.collections.immutable.ImmutableList
import fr.syvator.app.domain.entities.search.SearchListResponse
import app.ui2.PlSnackbarEvent
import androidx.compose.runtime.State
import app.ui.vidal.IndicationResultCoroutine
import results.Outcome
import kotlinx.coroutines.flow.Flow
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update

class VidalIndicationSublistViewModel(
    savedStateHandle: SavedStateHandle,
    internal val repository: MedicalEncyclopediaRepository,
) : ModalViewModel(), StateMachine<VidalPagingEvent> {
    // Navigation arguments, all required and non-null
    internal val args = run {
        // The contains check comes first, so a missing key and a key holding null fail with
        // different messages; the four arguments are checked in order, and the first failure
        // throws IllegalArgumentException from the constructor.
        if (!savedStateHandle.contains("team")) {
            throw IllegalArgumentException("Required argument \"team\" is missing and does not have an android:defaultValue")
        }
        val team = savedStateHandle.get<String>("team")
            ?: throw IllegalArgumentException("Argument \"team\" is marked as non-null but was passed a null value")
        if (!savedStateHandle.contains("title")) {
            throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
        }
        val title = savedStateHandle.get<String>("title")
            ?: throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value")
        if (!savedStateHandle.contains("groupId")) {
            throw IllegalArgumentException("Required argument \"groupId\" is missing and does not have an android:defaultValue")
        }
        val groupId = savedStateHandle.get<Int>("groupId")
            ?: throw IllegalArgumentException("Argument \"groupId\" of type integer does not support null values")
        if (!savedStateHandle.contains("indicationId")) {
            throw IllegalArgumentException("Required argument \"indicationId\" is missing and does not have an android:defaultValue")
        }
        val indicationId = savedStateHandle.get<Int>("indicationId")
            ?: throw IllegalArgumentException("Argument \"indicationId\" of type integer does not support null values")
        VidalIndicationFragmentArgs(team, title, groupId, indicationId)
    }

    /**
     * Holds the current VidalEmptyRequest and its paging; datasource casts getRequest() back to
     * VidalEmptyRequest, so it must keep returning that type.
     */
    internal val request = VidalEmptySearchViewModel(VidalEmptyRequest())

    internal val localState = MutableStateFlow(LocalState())

    /**
     * The pages loaded so far; the defaults mean no next page and empty lists until a result is
     * folded in.
     */
    data class LocalState(
        val hasNextPage: Boolean = false,
        val groupDatasource: ImmutableList<VidalIndicationGroupSublistResponse> = persistentListOf(),
        val drugDatasource: ImmutableList<VidalDrugListResponse> = persistentListOf(),
    )

    val events = Channel<VidalPagingEvent>().receiveAsFlow()

    override fun dispatch(event: VidalPagingEvent) {
        when (event) {
            VidalPagingEvent.LoadNextPage -> request.loadNextPage()
        }
    }
    /** The snackbar to show (a failed load); cleared once shown (SnackbarConsumedReference). */
    val snackbarEvent = MutableStateFlow<PlSnackbarEvent?>(null)

    val selectedDrug = MutableStateFlow<VidalDrugShortList?>(null)

    /**
     * Each evaluation reads the current request and localState, so a new request or a change to
     * localState gives a new VidalListState.
     */
    val datasource: StateFlow<VidalListState> = collectStateOnce {
        val currentRequest = request.getRequest() as VidalEmptyRequest
        // Keyed on the request: when the request changes by equality, the producer restarts with
        // IndicationResultCoroutine, which receives this producer scope and the ViewModel.
        val result = produceState<Any?>(null, currentRequest) {
            IndicationResultCoroutine(this, this@VidalIndicationSublistViewModel, currentRequest)
        }

        val state by localState.collectAsState()

        // A null result means the fetch is still pending and adds nothing; a page of groups or of
        // drugs fills its list (VidalIndicationStateLambda).
        LaunchedEffect(result.value) {
            // The cast is unchecked: result is declared as State<Any?> but is read as a nullable
            // Outcome of a search list, so whatever the producer sets must be of that type.
            @Suppress("UNCHECKED_CAST")
            VidalIndicationStateLambda(result as State<Outcome<SearchListResponse<*>>?>)
        }

        // loading is true only while result is null; the lists and hasNextPage come from
        // localState, not from the latest result.
        VidalListState(
            loading = result.value == null,
            hasNextPage = state.hasNextPage,
            groupDatasource = state.groupDatasource,
            drugDatasource = state.drugDatasource,
        )
    }

    val selectedDrugState = selectedDrug

    /** What VidalIndicationFragment collects: [snackbarEvent]. */
    val snackbar: Flow<PlSnackbarEvent?> = snackbarEvent

    /** What VidalIndicationFragment collects: the list, [datasource]. */
    val state: StateFlow<VidalListState> get() = datasource

    /** The list's events as VidalIndicationFragment hands them on: [dispatch]. */
    fun process(event: VidalPagingEvent) = dispatch(event)
}
