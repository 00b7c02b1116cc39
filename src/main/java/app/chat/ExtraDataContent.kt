package app.chat

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import fr.syvator.app.domain.entities.IExtra
import fr.syvator.app.domain.entities.IMessage
import fr.syvator.app.domain.entities.chat.ChatMessage
import fr.syvator.app.ui.chat.ChatMessageCallbacks
import fr.syvator.app.ui.chat.PlayerCommand
import gestures.swipeTranslation

/**
 * A message's extra inside its frame. An audio record shows a play/pause button (its state from
 * [audioRecords]; a press sends [onExtraDataClick] a [PlayerCommand] for the record's address) and
 * its position and length; a poll shows as the poll card ([PollExtra]),
 * whose options vote; any other extra (file, document, image, link...) shows as a file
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
        Row(modifier.padding(end = 12.dp), verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = {
                val command = if (audio.isPlaying) PlayerCommand.Pause(url) else PlayerCommand.Play(url)
                onMessageAction { onExtraDataClick(command) }
            }) {
                Icon(if (audio.isPlaying) Icons.Filled.Pause else Icons.Filled.PlayArrow, contentDescription = null)
            }
            val position = audio.currentPositionMillis.coerceAtLeast(0L)
            val duration = audio.durationMillis
            Text(
                if (duration >= 0) "${(position / 1000).formatDuration()} / ${(duration / 1000).formatDuration()}" else (position / 1000).formatDuration(),
                style = MaterialTheme.typography.labelMedium,
            )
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

