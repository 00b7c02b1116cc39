/*
 * Holds the Vidal search screen's state for one team and reloads it whenever the search request
 * changes. The screen's events go through process into the request held by repository; a
 * snapshotFlow over that request feeds load, which calls the team's reference data API for drugs
 * or indication groups depending on the filter type. Each answer updates uiState: page 1 replaces
 * the lists and later pages append to them. A failed call clears the loading flag and puts a
 * snackbar event on mutableSnackbarEvent.
 */
package fr.syvator.app.ui.vidal

import app.ui.vidal.withSummary
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.MedicalEncyclopediaRepository
import app.search.viewmodel.VidalSearchViewModel
import app.ui.vidal.VidalListUiState
import app.ui2.PlSnackbarEvent
import app.ui2.createSnackbarEvent
import fr.syvator.app.domain.entities.search.VidalDrugListResponse
import fr.syvator.app.domain.entities.search.VidalIndicationGroupResponse
import fr.syvator.app.domain.entities.search.request.VidalFilterType
import fr.syvator.app.domain.entities.search.request.VidalSearchRequest
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import results.Outcome

/**
 * Vidal search of a team ("team" argument): drugs or indication groups matching the search field,
 * with the filter switches and the sort of [repository]'s request, one page after the other.
 */
class VidalHomeViewModel(
    savedStateHandle: SavedStateHandle,
    private val encyclopedia: MedicalEncyclopediaRepository,
) : ViewModel() {

    /**
     * A missing "team" argument throws IllegalStateException with this message when the view model
     * is built.
     */
    private val team: String = checkNotNull(savedStateHandle["team"]) { "team arg not found" }

    /** The search request (query, filter, sort, page); the search field's text becomes its query. */
    val repository = VidalSearchViewModel()

    /**
     * The same MutableState object is passed into the UI state, so edits to the field show through
     * both searchFieldValue and uiState without a copy.
     */
    private val query = mutableStateOf(TextFieldValue())

    val searchFieldValue: TextFieldValue get() = query.value

    /**
     * Starts in the loading state with empty lists and no next page, using the request's current
     * filters and sort.
     */
    private val mutableUiState = MutableStateFlow(
        VidalListUiState(
            query = query,
            filter = repository.getRequest().filters,
            sort = repository.getRequest().sort,
            isLoading = true,
            hasNextPage = false,
            listOfDrug = persistentListOf(),
            listOfIndicationGroup = persistentListOf(),
        )
    )
    val uiState: StateFlow<VidalListUiState> = mutableUiState.asStateFlow()

    /** The snackbar of a failed search; null once shown. */
    val mutableSnackbarEvent = MutableStateFlow<PlSnackbarEvent?>(null)
    val snackbarEvents: Flow<PlSnackbarEvent?> = mutableSnackbarEvent

    init {
        // VidalHomeLoadJob is started in its own coroutine, so it runs beside the request
        // collector below and not before it.
        viewModelScope.launch { VidalHomeLoadJob(this@VidalHomeViewModel).run() }
        viewModelScope.launch {
            // snapshotFlow emits again when Compose state read in the block changes and the result
            // differs. collectLatest then cancels any load still running, so only the newest
            // request's answer lands in the state.
            snapshotFlow { repository.getRequest() as VidalSearchRequest }.collectLatest { load(it) }
        }
    }

    fun process(event: VidalListEvent) {
        // Read before the branch so that the filter type change and the switch toggle both build
        // on the filters now in force.
        val filter = repository.getRequest().filters
        when (event) {
            VidalListEvent.LoadNextPage -> repository.loadNextPage()
            is VidalListEvent.ChangeFilterType -> repository.setFilters(filter.copy(type = event.type))
            is VidalListEvent.SetSort -> repository.setSort(event.sort)
            is VidalListEvent.ToggleFilterSwitch -> repository.setFilters(event.type.toggle(filter))
        }
    }

    /** Loads one page of [request]; page 1 replaces the lists, later pages are appended. */
    private suspend fun load(request: VidalSearchRequest) {
        // Mirrors the request's filter and sort and raises the loading flag before the network
        // call. The lists already shown are kept meanwhile.
        mutableUiState.update {
            it.copy(filter = request.filters, sort = request.sort, isLoading = true)
        }
        when (request.filters.type) {
            VidalFilterType.Drug -> when (val outcome = encyclopedia.apiCall { encyclopedia.getReferenceDataApi(team).searchVidalDrugs(request) }) {
                is Outcome.OutcomeSuccess -> {
                    // The page count is stored on the request holder, which can use it when asked
                    // for a next page.
                    repository.lastPage.set(outcome.data.nbPages)
                    mutableUiState.update {
                        // Page 1 starts from an empty list, and any later page starts from the
                        // drugs already shown. For example, page 3 with 20 results is added after
                        // the 40 drugs from pages 1 and 2.
                        val previous: List<VidalDrugListResponse> = if (request.page > 1) it.listOfDrug else emptyList()
                        // hasNextPage is true on page 2 of 5 and false on page 5 of 5. The
                        // indication group list is emptied, so only the active type's list is
                        // filled.
                        it.copy(
                            isLoading = false,
                            hasNextPage = outcome.data.page < outcome.data.nbPages,
                            listOfDrug = (previous + outcome.data.results.map(::withSummary)).toImmutableList(),
                            listOfIndicationGroup = persistentListOf(),
                        )
                    }
                }
                is Outcome.OutcomeError -> failed(outcome)
            }
            // Same flow as the drug branch, but the results are appended as they come, without
            // withSummary.
            VidalFilterType.Indication -> when (val outcome = encyclopedia.apiCall { encyclopedia.getReferenceDataApi(team).searchVidalIndicationGroups(request) }) {
                is Outcome.OutcomeSuccess -> {
                    repository.lastPage.set(outcome.data.nbPages)
                    mutableUiState.update {
                        val previous: List<VidalIndicationGroupResponse> =
                            if (request.page > 1) it.listOfIndicationGroup else emptyList()
                        it.copy(
                            isLoading = false,
                            hasNextPage = outcome.data.page < outcome.data.nbPages,
                            listOfDrug = persistentListOf(),
                            listOfIndicationGroup = (previous + outcome.data.results).toImmutableList(),
                        )
                    }
                }
                is Outcome.OutcomeError -> failed(outcome)
            }
        }
    }

    /**
     * The lists from the last successful load stay on screen, and only the loading flag and the
     * snackbar change.
     */
    private fun failed(outcome: Outcome.OutcomeError) {
        mutableUiState.update { it.copy(isLoading = false) }
        mutableSnackbarEvent.value = createSnackbarEvent(outcome.error.errorMessage())
    }
}
