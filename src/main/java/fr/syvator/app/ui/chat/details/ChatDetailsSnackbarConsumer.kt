package fr.syvator.app.ui.chat.details

import androidx.compose.material3.SnackbarResult
import app.ui2.PlSnackbarEvent
import kotlinx.coroutines.flow.update

class ChatDetailsSnackbarConsumer(private val receiver: ChatDetailsViewModel) {
    /**
     * The result is ignored, and a stale event cannot clear a newer snackbar.
     */
    operator fun invoke(event: PlSnackbarEvent, result: SnackbarResult) {
        val snackbarState = receiver.snackbarState
        val currentTag = snackbarState.value?.tag
        // Only clear the snackbar if the consumed event is still the one being shown
        if (event.tag == currentTag) {
            snackbarState.update { null }
        }
    }
}
