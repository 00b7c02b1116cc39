package fr.syvator.app.ui.search

import androidx.lifecycle.ViewModel
import app.repository.ChanRepository
import app.repository.DirectoryRepository
import app.ui.search.SearchResultItem
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class SearchViewModel(
    internal val chanRepository: ChanRepository,
    internal val directoryRepository: DirectoryRepository
) : ViewModel() {

    data class UiState(
        val dataSource: List<SearchResultItem<*>> = emptyList(),
        val isLoading: Boolean = false
    )

    /**
     * The mutable flow is written by the selectable search (SearchCallbacks, search()); readers get
     * the read-only uiState view. It starts with an empty list and isLoading set to false.
     */
    internal val _uiState = MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    /**
     * This starts null and is publicly reassignable.
     */
    var searchJob: Job? = null
}
