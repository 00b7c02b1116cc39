/*
 * Draws the contact screen's top bar. It has the shared title from DialogButtonCache and a close
 * button that finishes the activity without a result.
 */
package fr.syvator.app.ui.invitations

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import app.invitations.DialogButtonCache

internal class InvitationContactScaffold(
    private val activity: InvitationContactActivity
) {
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke() {
        TopAppBar(
            title = DialogButtonCache.title,
            navigationIcon = { InvitationContactContent(activity)() },
        )
    }
}
