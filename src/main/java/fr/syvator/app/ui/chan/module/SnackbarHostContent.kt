/*
 * Shows the given snackbar event and handles it with a SnackbarActionHandler bound to the
 * fragment's view model.
 */
package fr.syvator.app.ui.chan.module

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.ui2.PlSnackbarEvent
import app.ui2.PlSnackbarEventHost

@Composable internal fun SnackbarHostContent(state: PlSnackbarEvent?, fragment: ChanModuleConfigFragment) {
    PlSnackbarEventHost(
        event = state,
        onPlSnackbarEventConsumed = remember(fragment.viewModel) { SnackbarActionHandler(fragment.viewModel) },
    )
}
