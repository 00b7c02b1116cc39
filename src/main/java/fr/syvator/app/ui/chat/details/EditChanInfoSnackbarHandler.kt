/*
 * Clears the edit-channel snackbar state whenever any event is consumed, whatever its tag or
 * result.
 */
package fr.syvator.app.ui.chat.details

import androidx.compose.material3.SnackbarResult
import app.ui2.PlSnackbarEvent

class EditChanInfoSnackbarHandler(private val receiver: EditChanInfoViewModel) {
    operator fun invoke(event: PlSnackbarEvent, result: SnackbarResult) {
        receiver.snackbarState.value = null
    }
}
