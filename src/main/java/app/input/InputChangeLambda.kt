package app.input

import androidx.compose.runtime.MutableState
import app.chat.InputMode
import fr.syvator.app.ui.chat.ChatInputCallbacks

/**
 * Focus handler of the chat text field. kind 1 (the only one used): tells the callbacks whether
 * the field has focus, and on focus closes the style picker so that keyboard and picker are never
 * shown together.
 */
class InputChangeLambda(
    private val kind: Int,
    private val callbacks: ChatInputCallbacks,
    private val inputMode: MutableState<InputMode>,
) : (Boolean) -> Unit {

    override fun invoke(focused: Boolean) {
        when (kind) {
            1 -> {
                if (focused) inputMode.value = InputMode.NONE
                callbacks.onInputTextFocused(focused)
            }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
