package app.chat

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.stringResource
import fr.syvator.app.R

/** Input field content showing a placeholder while the field is empty */
class ChatInputBarContent(
    private val content: @Composable () -> Unit,
    private val fieldState: androidx.compose.foundation.text.input.TextFieldState,
    private val enabled: Boolean,
) {
    @Composable
    operator fun invoke() {
        Box(
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
            contentAlignment = Alignment.CenterStart
        ) {
            // The placeholder is drawn after the content, in the same Box, so it overlays the
            // field at its start.
            content()
            // The placeholder shows only while the field text is empty and the bar is disabled.
            if (fieldState.text.length == 0 && !enabled) {
                // 0.38 is the Material alpha for disabled content.
                val textColor = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.38f)
                Text(
                    text = stringResource(R.string.chat_message_input_placeholder),
                    modifier = Modifier,
                    style = MaterialTheme.typography.bodyMedium.copy(
                        color = textColor
                    ),
                )
            }
        }
    }
}
