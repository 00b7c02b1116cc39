/*
 * Holds two fixed composable item bodies for the invitation list of the video conferencing details
 * screen: an empty-state message and a heading label. Each is a LazyItemScope extension lambda
 * stored once in an object, so the same lambda instance is reused wherever it is referenced.
 */
package app.support

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.unit.dp
import fr.syvator.app.R

internal object ComposableSingletons {
    /**
     * Fills the row width and centres italic text, with 16dp of padding above and below.
     */
    val noAvailableInvitationsItem: @Composable LazyItemScope.() -> Unit = {
        Box(
            modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                stringResource(R.string.video_conferencing_details_no_available_invitations_label),
                fontStyle = FontStyle.Italic,
            )
        }
    }

    /**
     * Plain text with no modifier, so it takes only the space its text needs.
     */
    val invitationsLabelItem: @Composable LazyItemScope.() -> Unit = {
        Text(stringResource(R.string.video_conferencing_details_invitations_label))
    }
}
