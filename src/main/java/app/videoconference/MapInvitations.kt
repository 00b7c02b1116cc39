package app.videoconference

import fr.syvator.app.domain.entities.AggregatedLightUser
import fr.syvator.app.domain.entities.Chan
import fr.syvator.app.domain.entities.VideoConference
import kotlinx.collections.immutable.persistentListOf

/**
 * The rows of a conference's [invitations], in their order: a user is labelled with its label
 * among [users] (else "@slug"), a chan with its name among [chans] (else its slug), a patient or an
 * external guest with its name, an unknown invitation with its type; the rows carry no tags.
 * Invitations can be removed only while the conference [isScheduled]. Serves
 * VideoConferencingReadOnlyViewModel (the details' ViewState.invitations).
 */
fun mapInvitations(
    isScheduled: Boolean,
    invitations: List<VideoConference.Invitation>,
    chans: List<Chan?>,
    users: List<AggregatedLightUser>,
): List<VcInvitationItem> = invitations.map { invitation ->
    val label = when (invitation) {
        is VideoConference.Invitation.User -> users.firstOrNull { it.slug == invitation.user }?.label ?: "@${invitation.user}"
        is VideoConference.Invitation.Chan -> chans.firstOrNull { it?.slug == invitation.chan }?.name ?: invitation.chan
        is VideoConference.Invitation.Patient -> invitation.name
        is VideoConference.Invitation.External -> invitation.name
        is VideoConference.Invitation.Unknown -> invitation.type
    }
    VcInvitationItem(source = invitation, label = label, tags = persistentListOf(), canBeRemoved = isScheduled)
}

/**
 * [mapInvitations] under the name VideoConferencingDetailsViewModel calls it by (the details'
 * ViewState.invitations).
 */
fun toInvitations(
    isScheduled: Boolean,
    invitations: List<VideoConference.Invitation>,
    chans: List<Chan?>,
    users: List<AggregatedLightUser>,
): List<VcInvitationItem> = mapInvitations(isScheduled, invitations, chans, users)
