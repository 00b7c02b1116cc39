package fr.syvator.app.ui.chat

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * The bubble around a message's text: [color] fills it, [border] outlines it (a hooked message).
 * The first message of a sender's run ([showAvatar]) gets a sharp top corner on the avatar's side.
 */
@Composable
fun ChatBubble(
    color: Color,
    showAvatar: Boolean,
    border: BorderStroke?,
    content: @Composable () -> Unit,
) {
    val shape = if (showAvatar) {
        RoundedCornerShape(topStart = 4.dp, topEnd = 16.dp, bottomEnd = 16.dp, bottomStart = 16.dp)
    } else {
        RoundedCornerShape(16.dp)
    }
    Surface(shape = shape, color = color, border = border, tonalElevation = 1.dp, content = content)
}
