package app.ui.search

/**
 * The search list's view model under the name its search loop (SearchStateCollector,
 * SlRequestSearchCoroutine, DebouncedSearchUpdate...) gives it.
 */
typealias SlRequestViewModel = SearchListViewModel
