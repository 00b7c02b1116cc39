/*
 * Sets the default content color to the theme's onSurface, then renders InfoPersonalTeamContent
 * for the same modal inside that scope.
 */
package fr.syvator.app.ui.directory.info

import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

internal class InfoPersonalTeamScaffold(private val modal: InfoPersonalTeamModal) {
    @Composable
    operator fun invoke() {
        CompositionLocalProvider(LocalContentColor provides MaterialTheme.colorScheme.onSurface) {
            InfoPersonalTeamContent(modal).invoke()
        }
    }
}
