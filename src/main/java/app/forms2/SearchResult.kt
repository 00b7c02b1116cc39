package app.forms2

import fr.syvator.app.domain.entities.PrescriberFormatted

/**
 * Search results.
 */
sealed class SearchResult {
    /**
     * Have refine search results.
     */
    data object SearchRefine : SearchResult()

    /**
     * Have result set item.
     */
    data class Prescriber(val prescriber: PrescriberFormatted) : SearchResult()

    /**
     * Have no result.
     */
    data object NoResult : SearchResult()

    /**
     * The query is too short to be searched.
     */
    data object TooShort : SearchResult()
}
