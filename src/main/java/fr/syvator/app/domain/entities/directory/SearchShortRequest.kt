/*
 * Parcelable search request that implements the interface's query plus exclusion and role lists;
 * only excludeChans has no empty-list default, so callers must pass it.
 */
package fr.syvator.app.domain.entities.directory

import fr.syvator.app.domain.entities.search.ISelectableSearchRequest
import kotlinx.parcelize.Parcelize

@Parcelize
data class SearchShortRequest(
    val exclude: List<String> = emptyList(),
    val excludeChans: List<String>,
    override val query: String,
    val roles: List<String> = emptyList()
) : ISelectableSearchRequest
