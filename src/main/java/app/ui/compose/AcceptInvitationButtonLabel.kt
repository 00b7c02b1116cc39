/*
 * Draws the accept-invitation label as plain text from the app's strings, for use inside a
 * button's row content.
 */
package app.ui.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import fr.syvator.app.R

/** The invitation's accept button label. */
@Composable
fun RowScope.AcceptInvitationButtonLabel() {
    Text(stringResource(R.string.register_accept_invitation))
}
