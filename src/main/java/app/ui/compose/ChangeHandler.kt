package app.ui.compose

import androidx.compose.runtime.MutableState
import app.forms2.RegisterPrescriberViewModel as RegistrationViewModel
import androidx.compose.material.DismissValue as SwipeState
import fr.syvator.app.domain.entities.chat.ChatMessage
import fr.syvator.app.ui.chat.ChatMessageCallbacks

/**
 * Callback shared by two call sites and selected by [kind]: 0 stores the new identifier in the
 * field state and forwards it to the view model; any other kind invokes the message callback
 * with [value] once the swipe leaves its default position, and always rejects the change.
 */
class ChangeHandler(
    val kind: Int,
    val target: Any,
    val value: Any,
) : (Any?) -> Any? {
    /**
     * The casts throw ClassCastException when target, value or p1 do not match kind. Each call
     * site has to pass the types its kind expects.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val viewModel = target as RegistrationViewModel
            val v = p1 as String
            (value as MutableState<String>).value = v
            viewModel.onIdentifierChanged(v)
            Unit
        }
        else -> {
            val callbacks = target as ChatMessageCallbacks
            val v = p1 as SwipeState
            // Default counts as no swipe, so only a swipe that leaves Default triggers
            // onMessageClicked.
            if (v != SwipeState.Default) {
                callbacks.onMessageClicked(value as ChatMessage)
            }
            // The result is false for every state, including after the callback has run.
            false
        }
    }
}
