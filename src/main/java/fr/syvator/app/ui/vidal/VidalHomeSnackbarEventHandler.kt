/*
 * Snackbar-consumed callback that ignores both the event and its result and always resets the view
 * model's snackbar event to null.
 */
package fr.syvator.app.ui.vidal

import androidx.compose.material3.SnackbarResult
import app.ui2.PlSnackbarEvent
import kotlinx.coroutines.flow.update

class VidalHomeSnackbarEventHandler(private val receiver: VidalHomeViewModel) : (PlSnackbarEvent, SnackbarResult) -> Unit {
    override fun invoke(p1: PlSnackbarEvent, p2: SnackbarResult) {
        receiver.mutableSnackbarEvent.update { null }
    }
}
