package fr.syvator.app.ui.chat

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * The bubble around a message's text: [color] fills it, [border] outlines it (a hooked message).
 * The first message of a sender's run ([showAvatar]) gets a sharp top corner on the avatar's side
 * ([ChatBubbleSurface]).
 */
@Composable
fun ChatBubble(
    color: Color,
    showAvatar: Boolean,
    border: BorderStroke?,
    content: @Composable () -> Unit,
) {
    ChatBubbleSurface(
        background = color, contentColor = contentColorFor(color), elevation = 1.dp, showAvatar = showAvatar,
        shape = RoundedCornerShape(16.dp), border = border, content = content,
    )
}
