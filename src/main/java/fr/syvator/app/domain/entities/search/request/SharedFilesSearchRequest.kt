/*
 * Holds one search query string as a parcelable, selectable search request.
 */
package fr.syvator.app.domain.entities.search.request

import fr.syvator.app.domain.entities.search.ISelectableSearchRequest

import kotlinx.parcelize.Parcelize

@Parcelize
data class SharedFilesSearchRequest(
    override val query: String,
) : ISelectableSearchRequest
