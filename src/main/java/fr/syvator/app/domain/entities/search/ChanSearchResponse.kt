/*
 * Wraps a list of chans as a selectable search result.
 */
package fr.syvator.app.domain.entities.search

import fr.syvator.app.domain.entities.Chan

data class ChanSearchResponse(
    override val results: List<Chan>,
) : ISelectableSearchResult<Chan>
