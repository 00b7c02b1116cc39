package fr.syvator.app.ui.chat

import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.dp
import app.chat.MessageAnnotator
import app.chat.SeeMoreComposables
import app.longmessage.LinkClickHandler
import fr.syvator.app.domain.entities.chat.ChatMessage

/**
 * A message's text, styled as the message asks (bold, italic, colour) with its links, e-mails and
 * mentions marked ([MessageAnnotator]). A tap on a mention goes to [onMention], on a link or an
 * e-mail address opens it ([LinkClickHandler], as the long message screen does); elsewhere a tap
 * goes to [onClick] and a long press to [onLongClick]. A text cut for length ends with "see more",
 * which opens the whole message ([onOpenLongMessage], by the message's id). Every message action
 * goes through [onAction].
 */
@Composable
fun ChatMessageText(
    message: ChatMessage,
    modifier: Modifier,
    onMention: (String) -> Unit,
    onClick: (ChatMessage) -> Unit,
    onLongClick: (ChatMessage) -> Unit,
    onOpenLongMessage: (String) -> Unit,
    onAction: (() -> Unit) -> Unit,
) {
    val styled = message.message ?: return
    val text = MessageAnnotator.buildStyledMessage(styled, message.nicknames, message.isCurrent, false)
    val context = LocalContext.current
    val uriHandler = LocalUriHandler.current
    val onTextTap = remember(text, context, onMention, uriHandler) {
        LinkClickHandler(text, context, onMention, uriHandler)
    }
    var layout by remember { mutableStateOf<TextLayoutResult?>(null) }
    Column(modifier) {
        Text(
            text = text,
            onTextLayout = { layout = it },
            modifier = Modifier
                .padding(horizontal = 12.dp, vertical = 8.dp)
                .pointerInput(text, message, onAction) {
                    detectTapGestures(
                        onTap = { position ->
                            val offset = layout?.getOffsetForPosition(position)
                            if (offset != null && text.getStringAnnotations(offset, offset).isNotEmpty()) {
                                onTextTap.invoke(offset)
                            } else {
                                onAction { onClick(message) }
                            }
                        },
                        onLongPress = { onAction { onLongClick(message) } },
                    )
                },
        )
        if (styled.isTruncated) {
            Box(Modifier.clickable { onAction { onOpenLongMessage(message.id) } }) {
                SeeMoreComposables.SeeMoreButtonContent()
            }
        }
    }
}
