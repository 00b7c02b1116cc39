package app.ui.search

/**
 * The search list's sort picker (app.search.searchListContent registers it for the header's sort
 * button): the sort screen, opened with the list and its current sort, handing back the one chosen.
 */
typealias SelectionContract = SortActivityContract
