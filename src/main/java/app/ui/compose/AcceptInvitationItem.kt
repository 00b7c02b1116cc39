/*
 * Renders the card for a pending team invitation: the user name, a sentence naming sender and
 * team, an optional title and subtitle, a fixed confirmation text, and a button that hands the
 * invitation to onAcceptInvitation.
 */
package app.ui.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.form.pager.FormTextCardPart
import app.form.pager.TitledText
import fr.syvator.app.R
import fr.syvator.app.domain.entities.AccountInvitation

@Composable
fun LazyItemScope.AcceptInvitationItem(
    invitation: AccountInvitation,
    userName: String,
    title: String,
    subtitle: String?,
    onAcceptInvitation: (AccountInvitation) -> Unit,
    isEditable: Boolean,
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        // A missing team, nested invitation or sender name falls back to an empty string, so the
        // message still formats, just with blank slots.
        val senderName = invitation.team?.invitation?.senderName.orEmpty()
        val teamName = invitation.team?.teamName.orEmpty()
        Text(text = userName)
        Text(
            text = stringResource(
                R.string.register_by_accepting_the_invitation_a_new_team_will_be_added_to_your_account,
                senderName,
                teamName
            )
        )
        // A blank title draws nothing.
        if (title.isNotBlank()) {
            Text(text = title)
        }

        FormTextCardPart(
            text = stringResource(R.string.register_connected_confirm_invitation),
        )
        subtitle?.let { t2 ->
            TitledText(title = t2)
        }
        // Enabled only when isEditable is false; InvitationContent passes hasError here, so a
        // flagged error disables accepting.
        Button(
            onClick = {
                onAcceptInvitation(invitation)
            },
            enabled = isEditable.not()
        ) {
            AcceptInvitationButtonLabel()
        }
    }
}
