package invitation

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.videoconference.InvitationItemView
import app.videoconference.VcInvitationItem
import fr.syvator.app.ui.videoconferencing.details.ViewAction

/**
 * The row of one invitation in the video conference details ([InvitationItemView]); its remove
 * button sends [ViewAction.RemoveInvitation] to [onAction]. With no [onAction] (the terminated
 * conference's read-only list) the row has no remove button. Serves VideoConferenceDetailsKt
 * (ConferenceDetailsContent, DetailsList).
 */
@Composable
fun InvitationItemRow(
    invitation: VcInvitationItem,
    enabled: Boolean,
    modifier: Modifier = Modifier,
    onAction: ((ViewAction) -> Unit)?,
) {
    InvitationItemView(
        invitation = invitation,
        enabled = enabled,
        modifier = modifier,
        onRemove = onAction?.let { action -> { item: VcInvitationItem -> action(ViewAction.RemoveInvitation(item)) } },
    )
}
