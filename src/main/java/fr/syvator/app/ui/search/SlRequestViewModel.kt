package fr.syvator.app.ui.search

/**
 * The search list's view model under the name and package that ExchangeUsersCollector imports it
 * by.
 */
typealias SlRequestViewModel = app.ui.search.SearchListViewModel
