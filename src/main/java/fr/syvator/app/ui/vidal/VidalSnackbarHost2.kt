/*
 * Hosts the current snackbar event and clears it from the home view model once it is consumed.
 */
package fr.syvator.app.ui.vidal

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.ui2.PlSnackbarEvent
import app.ui2.PlSnackbarEventHost

@Composable
private fun VidalSnackbarHost(snackbarState: PlSnackbarEvent, fragment: VidalHomeFragment) {
    val viewModel by fragment.viewModelLazy
    // Keyed on the view model, so one handler instance survives recompositions until the view
    // model changes.
    PlSnackbarEventHost(event = snackbarState, onPlSnackbarEventConsumed = remember(viewModel) { VidalHomeSnackbarEventHandler(viewModel) })
}
