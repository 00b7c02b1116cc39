/*
 * Renders one aggregated account invitation as a full-width Compose card row. A weighted column
 * holds the bold display name and a chip with the formatted creation date. Two trailing icon
 * buttons pass that same invitation to the accept or decline callback, and the single enabled flag
 * governs both.
 */
@file:JvmName("InvitationItemViewKt")

package fr.syvator.app.ui.invitations

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.surfaceColorAtElevation
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import fr.syvator.app.R
import app.invitations.InvitationComposables.paperPlaneIcon
import app.invitations.InvitationComposables.crossIcon
import app.text.StringResource
import app.search.PlChip
import app.search.PlChipModel
import app.flow.formatDateTime
import app.form.pager.LocalExtraColors as LocalPaddings
import fr.syvator.app.ui.invitations.InvitationViewModel.AggregatedAccountInvitation
import kotlinx.collections.immutable.persistentListOf

// Carte d'une invitation : nom, chip avec la date d'invitation, puis les deux
// actions (`paperPlaneIcon` / `crossIcon`) actives selon `enabled`.
@Composable
internal fun InvitationItemView(
    invitation: AggregatedAccountInvitation,
    enabled: Boolean,
    onAccept: (AggregatedAccountInvitation) -> Unit,
    onDecline: (AggregatedAccountInvitation) -> Unit,
) {
    // Surface supplies the themed container, while the inner Row paints its own background tinted
    // for 2.dp elevation and pads with LocalPaddings.current.defaultPadding.
    Surface(modifier = Modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.surfaceColorAtElevation(2.dp))
                .padding(LocalPaddings.current.defaultPadding),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Weight 1f lets the text column take all the width left after the two buttons, which
            // pushes them to the end of the row.
            Column(Modifier.weight(1f)) {
                Text(
                    text = invitation.displayName,
                    style = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.Bold),
                )
                // The created timestamp is formatted with formatDateTime and passed in a one-item
                // argument list to StringResource with R.string.invitation_date.
                PlChip(
                    PlChipModel(
                        text = StringResource(
                            R.string.invitation_date,
                            persistentListOf(invitation.model.created.formatDateTime()),
                        ),
                    ),
                )
            }
            // Each lambda captures the invitation, so the callbacks receive the exact item shown;
            // when enabled is false, neither button reacts.
            IconButton(
                onClick = { onAccept(invitation) },
                enabled = enabled,
                content = paperPlaneIcon,
            )
            IconButton(
                onClick = { onDecline(invitation) },
                enabled = enabled,
                content = crossIcon,
            )
        }
    }
}
