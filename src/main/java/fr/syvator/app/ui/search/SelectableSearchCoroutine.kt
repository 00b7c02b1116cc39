/*
 * Runs one search for a selectable list and, on success, replaces the view model's UI state with
 * the results. The source picks the repository: channel sources send the text to chanRepository as
 * label, and entity sources send it to directoryRepository as query. Both kinds of response become
 * the same list item shape.
 */
package fr.syvator.app.ui.search

import fr.syvator.app.domain.entities.search.ChanSearchResponse
import fr.syvator.app.domain.entities.search.SearchShortResponse
import kotlinx.coroutines.flow.update
import results.Outcome
import searchui.SelectableSearchResultUI
import selection.SelectableResult

suspend fun SelectableSearchViewModel.selectableSearch(query: String, source: SearchSource<*>) {
    when (val result = when (source) {
        is SearchSource.ChanSearchSource -> {
            // copy keeps the source's default request and changes only the search text, so
            // teamSlug and the other preset fields stay the same on each call.
            chanRepository.searchChans(source.teamSlug, source.defaultRequest.copy(label = query))
        }
        is SearchSource.EntitySearchSource -> {
            directoryRepository.searchShort(
                source.teamSlug,
                source.defaultRequest.copy(query = query)
            )
        }
    }) {
        is Outcome.Success -> {
            // The lambda ignores the old state and builds a new one, so any earlier list is
            // dropped and loading becomes false.
            uiStateFlow.update {
                SelectableSearchViewModel.UiState(
                    list = when (val result = result.data) {
                        is ChanSearchResponse ->
                            result.results.map(SearchSource.ChanSearchSource.ChanListItemFactory::toListItem)
                        is SearchShortResponse ->
                            result.results.map {
                                SelectableSearchResultUI(
                                    label = it.name,
                                    value = SelectableResult.EntityValue(it)
                                )
                            }
                    },
                    loading = false
                )
            }
        }
        is Outcome.Error -> {
            // Errors leave the current state unchanged.
        }
    }
}
