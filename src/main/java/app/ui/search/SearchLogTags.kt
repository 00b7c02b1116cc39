package app.ui.search

/** The log tags of the search lists. */
object SearchLogTags {
    const val SEARCH_TAG = "Search"
}
