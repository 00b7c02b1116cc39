/*
 * Clears the view model's typeState to null when the snackbar host reports an event as consumed.
 */
package fr.syvator.app.ui.directory.laws

import androidx.compose.material3.SnackbarResult
import prilator.PrilaTorViewModel
import app.ui2.PlSnackbarEvent

internal class SnackbarConsumedHandler(private val receiver: PrilaTorViewModel) :
    (PlSnackbarEvent, SnackbarResult) -> Unit {
    override operator fun invoke(event: PlSnackbarEvent, result: SnackbarResult) {
        // Loops until compareAndSet succeeds, so a concurrent write between the read and the swap
        // just triggers another attempt.
        while (true) {
            val top = receiver.typeState.value
            val newValue: PlSnackbarEvent? = null
            if (receiver.typeState.compareAndSet(top, newValue)) {
                break
            }
        }
    }
}
