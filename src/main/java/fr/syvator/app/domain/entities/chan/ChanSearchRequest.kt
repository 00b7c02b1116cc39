/*
 * A search request made Parcelable through Parcelize. moderator may be null, but exclude and the
 * messaging flag are required.
 */
package fr.syvator.app.domain.entities.chan

import fr.syvator.app.domain.entities.search.ISelectableSearchRequest
import kotlinx.parcelize.Parcelize

@Parcelize
data class ChanSearchRequest(
    override val query: String,
    val moderator: Boolean?,
    val exclude: List<String>,
    val onlyModeratorsCanSendMessages: Boolean,
) : ISelectableSearchRequest
