/*
 * Clears the view model's mutableState to null once the snackbar host reports an event as
 * consumed.
 */
package fr.syvator.app.ui.directory.newentity

import androidx.compose.material3.SnackbarResult
import app.ui2.PlSnackbarEvent
import kotlinx.coroutines.flow.update

internal fun NewEntityViewModel.onPlSnackbarEventConsumed(
    it: PlSnackbarEvent,
    r: SnackbarResult
) {
    mutableState.update { null }
}
