package app.chat

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Wraps the inner text field in a full-width Surface with 4dp tonal elevation.
 */
class ChatSurfaceContent(
    private val listState: m0.i,
    private val enabled: Boolean,
) : m0.g_2 {
    @Composable
    override fun a(innerTextField: @Composable () -> Unit) {
        Surface(
            modifier = Modifier.fillMaxWidth(),
            shape = MaterialTheme.shapes.d,
            tonalElevation = 4.dp,
        ) {
            // Placement of innerTextField is left to ChatSurfaceInnerContent, together with
            // listState and enabled.
            ChatSurfaceInnerContent(innerTextField, listState, enabled)
        }
    }
}
