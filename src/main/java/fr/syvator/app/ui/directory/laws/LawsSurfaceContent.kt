/*
 * Provides onSurface from the current MaterialTheme as the default content color, then composes
 * LawsScaffoldContent with the same snackbar event and sheet inside that scope.
 */
package fr.syvator.app.ui.directory.laws

import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import app.ui2.PlSnackbarEvent

internal class LawsSurfaceContent(
    private val state: PlSnackbarEvent?,
    private val laws: AddLaws,
) {
    @Composable
    operator fun invoke() {
        CompositionLocalProvider(LocalContentColor provides MaterialTheme.colorScheme.onSurface) {
            LawsScaffoldContent(state, laws).invoke()
        }
    }
}
