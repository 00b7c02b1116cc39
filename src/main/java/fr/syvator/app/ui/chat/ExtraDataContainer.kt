package fr.syvator.app.ui.chat

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The frame around a message's extra (file, image, audio record, poll...), drawn through [modifier]
 * (none when null): the same bubble shape as [ChatBubble], on the sender's side ([isCurrent]); a
 * hooked message ([hasHook]) is outlined like its text bubble. The restart lambda
 * `app/chat/ChatInputContent.java` names it `MessageBubbleFrame`.
 */
@Composable
fun ExtraDataContainer(
    isCurrent: Boolean,
    hasHook: Boolean,
    modifier: Modifier?,
    showAvatar: Boolean,
    content: @Composable () -> Unit,
) {
    val corner = 16.dp
    val sharp = 4.dp
    val shape = when {
        !showAvatar -> RoundedCornerShape(corner)
        isCurrent -> RoundedCornerShape(topStart = corner, topEnd = sharp, bottomEnd = corner, bottomStart = corner)
        else -> RoundedCornerShape(topStart = sharp, topEnd = corner, bottomEnd = corner, bottomStart = corner)
    }
    val outline = if (hasHook) BorderStroke(1.dp, MaterialTheme.colorScheme.outlineVariant) else null
    Surface(modifier = modifier ?: Modifier, shape = shape, border = outline, tonalElevation = 1.dp, content = content)
}
