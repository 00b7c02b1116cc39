/*
 * Carries a list of Entity results as a selectable search result.
 */
package fr.syvator.app.domain.entities.search

import fr.syvator.app.domain.entities.Entity

data class SearchShortResponse(
    override val results: List<Entity>
) : ISelectableSearchResult<Entity>
