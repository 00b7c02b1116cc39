package fr.syvator.app.ui.vidal

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.ui2.PlSnackbarEvent
import app.ui2.PlSnackbarEventHost

/**
 * The vidal home's snackbar host (HomeContentWrapper's scaffold): shows [event] and, once shown,
 * clears it on the fragment's view model ([VidalHomeSnackbarEventHandler]).
 */
internal class PlSnackbarHost(
    private val event: PlSnackbarEvent?,
    private val fragment: VidalHomeFragment,
) {
    @Composable
    operator fun invoke() {
        val viewModel = fragment.viewModel
        PlSnackbarEventHost(
            event = event,
            onPlSnackbarEventConsumed = remember(viewModel) { VidalHomeSnackbarEventHandler(viewModel) },
        )
    }
}
