/*
 * Draws the directory home body by handing the team from the fragment's navigation arguments to
 * TeamContent. It also passes the admin flag and event and action handlers that are kept across
 * recompositions.
 */
package fr.syvator.app.ui.directory

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.compose2.AdminState
import app.compose2.DirectoryHomeActionHandler
import app.compose2.DirectoryHomeEventHandler
import app.compose2.TeamContent

/**
 * Composable for DirectoryHome body.
 */
class DirectoryHomeBodyLambda(
    private val fragment: DirectoryHomeFragment,
    private val state: AdminState,
) {
    @Composable
    operator fun invoke(padding: PaddingValues) {
        // The team is read again on every composition, so TeamContent always gets the current
        // navigation argument.
        val team = fragment.navArgs.value.team
        // Keyed on the fragment, so TeamContent gets the same handler instance on every
        // recomposition until the fragment object changes.
        val onEvent = remember(fragment) {
            DirectoryHomeEventHandler(0, fragment)
        }
        // Built the same way as the event handler and kept under the same fragment key.
        val onAction = remember(fragment) {
            DirectoryHomeActionHandler(0, fragment)
        }
        TeamContent(
            team,
            padding,
            onEvent,
            onAction,
            state.isAdmin,
        )
    }
}
