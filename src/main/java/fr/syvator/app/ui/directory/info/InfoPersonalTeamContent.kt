/*
 * Composable wrapper that renders the given modal's content() when invoked.
 */
package fr.syvator.app.ui.directory.info

import androidx.compose.runtime.Composable

internal class InfoPersonalTeamContent(private val modal: InfoPersonalTeamModal) {
    @Composable
    operator fun invoke() {
        modal.content()
    }
}
