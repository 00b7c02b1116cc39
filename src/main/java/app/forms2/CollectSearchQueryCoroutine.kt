/*
 * Starts a coroutine in the view model scope that watches the search query and, once typing pauses
 * for 250 ms, either marks the list as too short or launches a search that replaces any earlier
 * one.
 */
package app.forms2

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.milliseconds

@OptIn(FlowPreview::class)
internal fun RegisterPrescriberViewModel.collectSearchPrescriberQuery() {
    viewModelScope.launch {
        queryState
            .asStateFlow()
            .debounce(250.milliseconds)
            .collect { query ->
                searchJob?.cancel()
                // Loading is raised and the old error cleared for every query before the length
                // check decides what follows.
                uiState.update {
                    it.copy(
                        loading = true,
                        error = null
                    )
                }

                // The initial empty query has length 0 and so yields TooShort, which is the list
                // shown before any typing.
                if (query.length < 6) {
                    uiState.update {
                        it.copy(
                            loading = false,
                            datasource = listOf(SearchResult.TooShort)
                        )
                    }
                } else {
                    // The job is a child of the collector and is cancelled by the next query, so a
                    // stale search cannot overwrite newer results.
                    searchJob = launch {
                        searchPrescriber(query)
                    }
                }
            }
    }
}
