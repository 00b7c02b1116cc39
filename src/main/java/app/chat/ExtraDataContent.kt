package app.chat

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import fr.syvator.app.domain.entities.IMessage
import fr.syvator.app.domain.entities.chat.ChatMessage
import fr.syvator.app.ui.chat.ChatMessageCallbacks

/**
 * A message's extra inside its frame: its content ([MessageCardExtraLambda], which draws it through
 * [fr.syvator.app.ui.chat.ExtraContent]) at the card's opacity ([swipeOffset]), its source message
 * only when the message's text is not shown ([showText]); its presses, votes and player commands
 * ([onExtraDataClick]) go through [onMessageAction].
 */
@Composable
fun ExtraDataContent(
    message: ChatMessage,
    extraData: IMessage.ExtraData,
    audioRecords: AudioRecordStateCache,
    hook: String?,
    swipeOffset: State<Float>,
    showText: Boolean,
    onMessageAction: (() -> Unit) -> Unit,
    chatActions: ChatMessageCallbacks,
    onExtraDataClick: Function1<Any?, Unit>,
) {
    MessageCardExtraLambda(
        message, extraData, audioRecords, hook, swipeOffset, showText, onMessageAction, chatActions, onExtraDataClick,
    )()
}
