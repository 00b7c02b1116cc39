package app.invitations

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import fr.syvator.app.R

/** The phone contacts' screen title (InvitationContactScaffold's top bar), built once. */
object DialogButtonCache {
    val title: @Composable () -> Unit = { Text(stringResource(R.string.contacts)) }
}
