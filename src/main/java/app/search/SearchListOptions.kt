package app.search

/**
 * What a search list screen is drawn with: the [listStyle] of its rows (SearchListScreen), and
 * whether its header shows the sort and filter buttons (SearchListContent).
 */
class SearchListOptions(
    val listStyle: SearchListStyle,
    val showSort: Boolean,
    val showFilter: Boolean,
)
