package app.search

/**
 * Configuration for search list UI elements.
 */
data class SearchListConfiguration(
    /** Whether the query input field is visible. */
    val isQueryInputVisible: Boolean = true,
    /** Whether the filter button is visible. */
    val isFilterButtonVisible: Boolean = true,
    /** Whether the sort button is visible. */
    val isSortButtonVisible: Boolean = true,
    /** Whether dividers should be displayed between items. */
    val displayItemDivider: Boolean = true
)
