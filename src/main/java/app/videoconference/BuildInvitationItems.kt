package app.videoconference

import app.ui.form2.LightUserFieldData
import fr.syvator.app.domain.entities.VideoConference
import kotlinx.collections.immutable.persistentListOf

/**
 * The invitation rows of the users picked for a conference, in the order of [selectedIds]: each
 * picked user among [users] (a slug with no user there, or null, gives no row) invited with its
 * moderation from [meetingOptions] (none when the user has no options), labelled with its label.
 * As in [mapInvitations], the rows carry no tags; they can be removed while the conference
 * [isOnline].
 */
fun buildInvitationItems(
    isOnline: Boolean,
    users: List<LightUserFieldData>,
    selectedIds: List<String?>,
    meetingOptions: List<MeetingOptions>,
): List<VcInvitationItem> = selectedIds.mapNotNull { id ->
    users.firstOrNull { it.slug == id }?.let { user ->
        VcInvitationItem(
            source = VideoConference.Invitation.User(
                moderation = meetingOptions.firstOrNull { it.user == user.slug }?.moderation,
                user = user.slug,
            ),
            label = user.label,
            tags = persistentListOf(),
            canBeRemoved = isOnline,
        )
    }
}
