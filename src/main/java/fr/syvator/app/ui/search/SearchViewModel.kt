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
    private val chanRepository: ChanRepository,
    private val directoryRepository: DirectoryRepository
) : ViewModel() {

    data class UiState(
        val dataSource: List<SearchResultItem<*>> = emptyList(),
        val isLoading: Boolean = false
    )

    /**
     * The mutable flow stays private. Readers only get the read-only uiState view. It starts with
     * an empty list and isLoading set to false.
     */
    private val _uiState = MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    /**
     * This starts null and is publicly reassignable.
     */
    var searchJob: Job? = null
}
