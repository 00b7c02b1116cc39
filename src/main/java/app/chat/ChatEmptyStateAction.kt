package app.chat

import androidx.compose.material3.SnackbarResult
import app.ui2.PlSnackbarEvent
import fr.syvator.app.ui.chat.ChatMessageCallbacks

/**
 * The chat snackbar's consumed-event action ([ChatEmptyStateContent]): once the snackbar has shown
 * its event, whatever its result, the event is marked consumed in the chat's view model
 * ([ChatMessageCallbacks.onSnackbarEventConsumed]), so that it does not show again.
 */
class ChatEmptyStateAction(private val callbacks: ChatMessageCallbacks) : (PlSnackbarEvent, SnackbarResult) -> Unit {
    override fun invoke(event: PlSnackbarEvent, result: SnackbarResult) = callbacks.onSnackbarEventConsumed(event)
}
