package fr.syvator.app.ui.invitations

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

/** The top bar's close button: it leaves the contact selection without a result. */
internal class InvitationContactContent(
    private val activity: InvitationContactActivity
) {
    @Composable
    operator fun invoke() {
        // The click callback is remembered until the activity instance changes.
        val onClick = remember(activity) { { activity.finish() } }
        IconButton(onClick) {
            Icon(Icons.Default.Close, contentDescription = null)
        }
    }
}
