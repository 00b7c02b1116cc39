/*
 * Draws one invitation card. The label and tag chips sit in a column that takes the spare width. A
 * remove button appears only when canBeRemoved holds and onRemove is given, and it passes the
 * invitation itself to onRemove.
 */
package app.videoconference

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.search.PlChips

@Composable
fun InvitationItemView(
    invitation: VcInvitationItem,
    enabled: Boolean,
    modifier: Modifier = Modifier,
    onRemove: ((VcInvitationItem) -> Unit)?
) {
    Surface(
        modifier = modifier.fillMaxWidth(1f),
        shape = MaterialTheme.shapes.large,
        tonalElevation = 4.dp,
    ) {
        Row(modifier = Modifier.padding(8.dp)) {
            // Weight 1f gives the column whatever width is left after the optional spacer and
            // button.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = invitation.label,
                    style = MaterialTheme.typography.titleMedium
                )

                PlChips(
                    chips = invitation.tags
                )
            }
            // If canBeRemoved is false or onRemove is null, neither the spacer nor the button is
            // drawn, so the column fills the whole row.
            if (invitation.canBeRemoved) {
                onRemove?.let {
                    Spacer(Modifier.width(8.dp))
                    IconButton(
                        enabled = enabled,
                        onClick = remember(onRemove, invitation) { { onRemove(invitation) } },
                        colors = IconButtonDefaults.iconButtonColors(contentColor = MaterialTheme.colorScheme.error),
                        content = InvitationComposables.content
                    )
                }
            }
        }
    }
}
