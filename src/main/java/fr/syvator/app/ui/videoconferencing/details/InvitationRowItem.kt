package fr.syvator.app.ui.videoconferencing.details

import androidx.compose.runtime.Composable
import app.videoconference.InvitationItem
import invitation.InvitationItemRow

/**
 * One invitation with its remove action sent through [onAction]; it is shown inactive while its
 * invitation is in [beingRemoved], as ConferenceDetailsContent's rows. Serves
 * app.support.ConferenceDetailsLazyColumn.
 */
data class InvitationRowItem(val onAction: (Any?) -> Unit, val beingRemoved: List<Any>) : @Composable (Any) -> Unit {
    @Composable
    override fun invoke(item: Any) {
        val invitation = item as InvitationItem
        InvitationItemRow(invitation, invitation.source !in beingRemoved, onAction = { onAction(it) })
    }
}
