/*
 * Hosts the current snackbar event in PlSnackbarEventHost and, once that event is consumed, clears
 * it through SnackbarConsumedHandler.
 */
package fr.syvator.app.ui.directory.laws

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.ui2.PlSnackbarEvent
import app.ui2.PlSnackbarEventHost

internal class SnackbarHostContent(
    private val state: PlSnackbarEvent?,
    private val laws: AddLaws,
) {
    @Composable
    operator fun invoke() {
        // Remembered per view model, so recompositions keep passing the same handler instance.
        val onConsumed = remember(laws.viewModel) {
            SnackbarConsumedHandler(laws.viewModel)
        }
        PlSnackbarEventHost(
            event = state,
            onPlSnackbarEventConsumed = onConsumed,
        )
    }
}
