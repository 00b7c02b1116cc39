/*
 * Decorates a text field for the chat input by wrapping it in a full-width, large-shaped surface
 * with 4 dp tonal elevation, then hands the inner field, its state and the enabled flag to
 * ChatInputBarContent to lay out.
 */
package app.chat

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class ChatSurfaceContent(
    private val textFieldState: androidx.compose.foundation.text.input.TextFieldState,
    private val enabled: Boolean,
) : androidx.compose.foundation.text.input.TextFieldDecorator {
    @Composable
    override fun Decoration(innerTextField: @Composable () -> Unit) {
        Surface(
            modifier = Modifier.fillMaxWidth(),
            shape = MaterialTheme.shapes.large,
            tonalElevation = 4.dp,
        ) {
            // Placement of innerTextField is left to ChatInputBarContent, together with
            // textFieldState and enabled.
            ChatInputBarContent(innerTextField, textFieldState, enabled)()
        }
    }
}
