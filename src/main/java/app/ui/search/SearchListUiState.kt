package app.ui.search

import kotlinx.collections.immutable.ImmutableList

/**
 * One page state of a search list (SearchListScreen): the rows found so far, whether a page is
 * loading, and whether the request has a next page.
 */
data class SearchListUiState(
    val items: ImmutableList<ListItem>,
    val isLoading: Boolean,
    val hasNextPage: Boolean,
)
