package fr.syvator.app.ui.search

/**
 * What SelectableSearchActivity searches in: the source SelectableSearchContract puts under
 * "search_data".
 */
typealias SelectableSearchIdentifier = SearchSource<*>
