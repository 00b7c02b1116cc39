/*
 * Shows the given snackbar event and sends its consumption back to the fragment's view model.
 */
package fr.syvator.app.ui.directory.newentity

import androidx.compose.runtime.Composable
import app.ui2.PlSnackbarEvent
import app.ui2.PlSnackbarEventHost

@Composable
internal fun SnackbarHostContent(state: PlSnackbarEvent?, fragment: NewEntityFragment) {
    PlSnackbarEventHost(
        event = state,
        onPlSnackbarEventConsumed = fragment.viewModel::onPlSnackbarEventConsumed
    )
}
