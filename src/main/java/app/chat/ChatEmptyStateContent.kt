/*
 * Shows the chat's snackbar host for an optional event and routes the snackbar's action to the
 * message callbacks through one action object.
 */
package app.chat

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.ui2.PlSnackbarEvent
import fr.syvator.app.ui.chat.ChatMessageCallbacks
import snackbar.PlSnackbarHost

class ChatEmptyStateContent(
    private val snackbarEvent: PlSnackbarEvent?,
    private val callbacks: ChatMessageCallbacks,
) {
    @Composable
    fun Content() {
        // Remembered by the callbacks, so recompositions reuse one action instance.
        val onAction = remember(callbacks) { ChatEmptyStateAction(callbacks) }
        // A null snackbarEvent is passed through unchanged; PlSnackbarHost decides what is shown
        // in that case.
        PlSnackbarHost(
            snackbarEvent = snackbarEvent,
            onAction = onAction,
        )
    }
}
