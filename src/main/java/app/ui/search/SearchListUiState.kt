package app.ui.search

import fr.syvator.app.domain.entities.search.request.SlFilter
import fr.syvator.app.domain.entities.search.request.SlSort
import kotlinx.collections.immutable.ImmutableList

/**
 * One page state of a search list (SearchListScreen): the rows found so far, whether a page is
 * loading, whether the request has a next page, and the request's [sort] and [filters], which the
 * header's buttons (SearchListContent) show as applied when they are not the defaults.
 */
data class SearchListUiState(
    val items: ImmutableList<ListItem>,
    val isLoading: Boolean,
    val hasNextPage: Boolean,
    val sort: SlSort?,
    val filters: SlFilter<*>?,
) {
    val isSortApplied: Boolean get() = sort?.isDefault == false

    val isFilterApplied: Boolean get() = filters?.isDefault == false
}
