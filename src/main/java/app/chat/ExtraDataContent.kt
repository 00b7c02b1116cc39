package app.chat

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import fr.syvator.app.domain.entities.IExtra
import fr.syvator.app.domain.entities.IMessage
import fr.syvator.app.domain.entities.chat.ChatMessage
import fr.syvator.app.ui.chat.AudioRecordExtra
import fr.syvator.app.ui.chat.ChatMessageCallbacks
import fr.syvator.app.ui.chat.PlayerCommand
import gestures.swipeTranslation

/**
 * A message's extra inside its frame. An audio record shows its player ([AudioRecordExtra], its
 * state from [audioRecords]; a press sends [onExtraDataClick] a [PlayerCommand]); a poll shows as
 * the poll card ([PollExtra]), whose options vote; any other extra (file, document, image, link...) shows as a file
 * ([FileAttachmentContent]: its extension, its name or title) whose press is an extra click
 * ([ChatMessageCallbacks.onExtraClicked]). Presses go through [onMessageAction]; the extra is drawn
 * at the card's opacity ([swipeOffset]).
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
    val modifier = Modifier.swipeTranslation(swipeOffset.value)
    val onExtraClick = remember(onMessageAction, chatActions, message) {
        { onMessageAction(InvokeMessageCallback(chatActions, message)) }
    }
    val url = message.attachment?.cdnUrl ?: extraData.downloadUrl
    if (extraData.type == IExtra.Type.AUDIO_RECORD && url != null) {
        val audio by remember(message.id) { audioRecords.stateFor(message.id) }.collectAsState()
        Box(modifier) {
            AudioRecordExtra(message, extraData, audio) { command -> onMessageAction { onExtraDataClick(command) } }
        }
    } else if (extraData.type == IExtra.Type.POLL) {
        // The poll card: a press on an option votes for it ([ChatMessageCallbacks.onVoteSelected]).
        PollExtra(extraData, message, onExtraClick) { index -> onMessageAction(MessageClickAction(chatActions, message, index)) }
    } else {
        val label = extraData.filename ?: extraData.title ?: message.attachment?.filename.orEmpty()
        val extension = label.substringAfterLast('.', "").take(4)
        // The file's content is the layout's own content: a tracker of its own for each extra.
        val tracker = remember { mutableStateOf(Unit, neverEqualPolicy()) }
        ConstraintLayout(modifier.clickable(onClick = onExtraClick).padding(4.dp)) {
            FileAttachmentContent(tracker, this, onExtraClick, onExtraClick, 8.dp, label, extension, 4.dp)
        }
    }
}

