/*
 * Shows the pending snackbar event in the top bar and forwards the resulting events to the view
 * model's onEvent.
 */
package app.pelbevan.ui

import androidx.compose.runtime.Composable
import app.ui2.PlSnackbarEvent
import fr.syvator.app.ui2.PlSnackbarEventHost

@Composable
internal fun PelbeVanFormHost(
    formState: PlSnackbarEvent?,
    viewModel: PelbeVanActionValidationViewModel
) {
    PlSnackbarEventHost(
        uiEvent = formState,
        onEvent = viewModel::onEvent
    )
}
