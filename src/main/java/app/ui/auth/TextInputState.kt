package app.ui.auth

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/**
 * A text input's state as two merged callbacks read it (ListLambda kind 0 hands it each new text,
 * FormLambda2 kind 0 clears its focus on the keyboard action; nothing constructs either kind): the
 * text last given and whether the input holds the focus.
 */
class TextInputState {
    var text: String by mutableStateOf("")
        private set

    val focus = Focus()

    fun onValueChange(value: String) {
        text = value
    }

    /** Whether the input is focused; [clear] lets the focus go. */
    class Focus {
        var isFocused: Boolean by mutableStateOf(false)

        fun clear() {
            isFocused = false
        }
    }
}
