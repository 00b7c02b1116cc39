package app.ncbi

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.MedicalEncyclopediaRepository
import app.ui2.FormValidity
import app.ui2.PlSnackbarEvent
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.syvator.app.domain.entities.ncbi.NcbiSearchFilter
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest
import javax.inject.Inject

/**
 * The NCBI literature search of NcbiActivity. The activity's extras "team" and "id" arrive
 * through the SavedStateHandle; with an id the screen opens on that record's details.
 */
@HiltViewModel
class NcbiViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val repository: MedicalEncyclopediaRepository,
) : ViewModel() {

    @JvmField
    val team: String = requireNotNull(savedStateHandle.get<String>("team"))

    val ncbiId: String? = savedStateHandle.get<String>("id")

    private val mutableUiStates = MutableStateFlow(
        SearchState(
            loading = false,
            search = mutableStateOf(TextFieldValue()),
            searchResult = persistentListOf(),
            currentFilter = NcbiSearchFilter.Relevance,
        )
    )
    val uiStates: StateFlow<SearchState> = mutableUiStates.asStateFlow()

    /** The pending error snackbar; the snackbar host sets it back to null once shown. */
    val mutableResultState = MutableStateFlow<PlSnackbarEvent?>(null)
    val resultState: StateFlow<PlSnackbarEvent?> = mutableResultState.asStateFlow()

    init {
        // A new search runs when the typed text settles or the filter changes; a blank text
        // clears the results without calling the server.
        val text = snapshotFlow { mutableUiStates.value.search.value.text }.debounce(300L)
        val filter = mutableUiStates.map { it.currentFilter }
        viewModelScope.launch {
            combine(text, filter) { query, current -> query.trim() to current }
                .distinctUntilChanged()
                .collectLatest { (query, current) -> search(query, current) }
        }
    }

    fun process(event: SearchEvent) {
        when (event) {
            is SearchEvent.OnFilterChange -> mutableUiStates.update { it.copy(currentFilter = event.filter) }
            // No screen sends this event; the details screen joins the authors itself (NcbiDetails.authorsList).
            is SearchEvent.ConcatAuthorsList -> Unit
        }
    }

    private suspend fun search(query: String, filter: NcbiSearchFilter) {
        if (query.isEmpty()) {
            mutableUiStates.update { it.copy(loading = false, searchResult = persistentListOf()) }
            return
        }
        mutableUiStates.update { it.copy(loading = true) }
        try {
            val results = repository.getTeamStore(team).searchNcbi(query, filter.searchType)
            mutableUiStates.update { it.copy(loading = false, searchResult = results.toImmutableList()) }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            mutableUiStates.update { it.copy(loading = false) }
            mutableResultState.value = PlSnackbarEvent(
                message = e.message.orEmpty(),
                tag = "ncbi-search-error",
                style = FormValidity.Error,
            )
        }
    }
}
