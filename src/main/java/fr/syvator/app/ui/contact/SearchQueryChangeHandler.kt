/*
 * Handles a change in the channel search text by cancelling the previous search, then either
 * restoring the initial results without the selected slugs or launching a new search.
 */
package fr.syvator.app.ui.contact

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal fun ContactAddViewModel.handleSearchQueryChange(text: String) {
    // Cancelling first stops an outdated search from writing its results after a newer query.
    searchJob?.cancel()
    if (state.value.searchChanReqLoading) {
        state.update { it.copy(searchChanReqLoading = false) }
    }
    if (text.isBlank()) {
        // If empty, remove selected chans, and set searchResults to initial values
        searchQuery = text
        state.update {
            it.copy(
                searchResults = searchResults
                    .filter { searchResultsItem -> searchResultsItem.slug !in selectedSlugs }
            )
        }
    } else if (text != searchQuery) {
        searchJob = viewModelScope.launch {
            searchChans(text)
        }
    }
}
