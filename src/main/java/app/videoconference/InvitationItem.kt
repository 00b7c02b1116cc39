/*
 * One invitation entry: its source, display label, chip tags and whether removal is offered.
 */
package app.videoconference

import fr.syvator.app.domain.entities.VideoConference
import app.search.PlChipModel
import filters.ConstantFilter

data class VcInvitationItem(
    val source: VideoConference.Invitation,
    val label: String,
    val tags: ConstantFilter<PlChipModel>,
    val canBeRemoved: Boolean
)
