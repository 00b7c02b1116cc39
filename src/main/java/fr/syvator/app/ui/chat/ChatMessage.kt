package fr.syvator.app.ui.chat

// The message row's composables (the first commit's ChatMessageKt, whose restart lambdas are the
// Java classes app.chat.ChatMessageBubbleLambda, app.chat.ChatMessageRecordLambda,
// app.chat.ChatMessageBubbleComposable and app.chat.ChatObservationLambda).

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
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
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import app.chat.AudioRecordStateCache
import app.chat.FileAttachmentContent
import app.chat.MessageAnnotator
import app.chat.MessageCardExtraLambda2
import app.chat.PollExtra
import app.chat.SeeMoreComposables
import app.chat.formatDuration
import app.longmessage.LinkClickHandler
import fr.syvator.app.domain.entities.IExtra
import fr.syvator.app.domain.entities.IMessage
import fr.syvator.app.domain.entities.chat.ChatMessage
import fr.syvator.app.domain.entities.patient.ObservationSession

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

/**
 * An audio record's player: a play/pause button, as the record plays or not ([audio]), that sends
 * [onAction] a [PlayerCommand] for the record's address (the message's attachment, else the
 * [extra]'s download address), then the record's position and, once known, its length.
 */
@Composable
fun AudioRecordExtra(
    message: ChatMessage,
    extra: IMessage.ExtraData,
    audio: IMessage.AudioRecordData,
    onAction: (PlayerCommand) -> Unit,
) {
    val url = message.attachment?.cdnUrl ?: extra.downloadUrl ?: return
    Row(Modifier.padding(end = 12.dp), verticalAlignment = Alignment.CenterVertically) {
        IconButton(onClick = { onAction(if (audio.isPlaying) PlayerCommand.Pause(url) else PlayerCommand.Play(url)) }) {
            Icon(if (audio.isPlaying) Icons.Filled.Pause else Icons.Filled.PlayArrow, contentDescription = null)
        }
        val position = audio.currentPositionMillis.coerceAtLeast(0L)
        val duration = audio.durationMillis
        Text(
            if (duration >= 0) "${(position / 1000).formatDuration()} / ${(duration / 1000).formatDuration()}" else (position / 1000).formatDuration(),
            style = MaterialTheme.typography.labelMedium,
        )
    }
}

/**
 * One message's card (the first commit's [MessageCardExtraLambda2]: the reply card, the text bubble,
 * the extra, the send state, the hook label, the observation banner, the reactions), laid out in its
 * ConstraintLayout: [session] is the open observation, [selected] says whether the message may go
 * into it, [highlighted] whether it opens its sender's run (the bubble's corner by the avatar);
 * [swipeOffset] is the card's opacity. [onReply] answers the message, and the extras' player
 * commands go to [replySource] (none plays without it); the card's own actions run at once.
 */
@Composable
fun ObservationMessageContainer(
    message: ChatMessage,
    actions: AudioRecordStateCache,
    session: ObservationSession?,
    swipeOffset: State<Float>,
    modifier: Modifier,
    selected: Boolean,
    highlighted: Boolean,
    callbacks: ChatMessageCallbacks,
    onReply: (ChatMessage) -> Unit,
    replySource: ((PlayerCommand) -> Unit)?,
) {
    val runAction: (() -> Unit) -> Unit = remember { { action -> action() } }
    ConstraintLayout(modifier) {
        val tracker = remember { mutableStateOf(Unit, neverEqualPolicy()) }
        MessageCardExtraLambda2(
            tracker, this, { onReply(message) }, message, swipeOffset, session, selected, runAction, callbacks,
            highlighted, actions, { command -> (command as? PlayerCommand)?.let { replySource?.invoke(it) } },
        )()
    }
}

/**
 * A message's extra ([extra]), drawn through [modifier]: an audio record is its player
 * ([AudioRecordExtra], its play state from [audioRecords], its commands to [onPlayerAction]); a poll
 * is the poll card ([PollExtra], whose options vote through [onVote]; its voters are looked up from
 * [source], the message when its text is not drawn above); any other extra (file, document, image,
 * link...) shows as a file ([FileAttachmentContent]: its extension, its name or title), a press on
 * which is [onClick] and a long press [onLongClick]. A hooked message's extra ([hasHook]) is
 * outlined by its frame (ExtraDataContainer).
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ExtraContent(
    message: ChatMessage,
    extra: IMessage.ExtraData,
    audioRecords: AudioRecordStateCache,
    hasHook: Boolean,
    modifier: Modifier,
    source: ChatMessage?,
    onClick: () -> Unit,
    onLongClick: () -> Unit,
    onVote: (Int) -> Unit,
    onPlayerAction: (PlayerCommand) -> Unit,
) {
    val url = message.attachment?.cdnUrl ?: extra.downloadUrl
    if (extra.type == IExtra.Type.AUDIO_RECORD && url != null) {
        val audio by remember(message.id) { audioRecords.stateFor(message.id) }.collectAsState()
        Box(modifier) {
            AudioRecordExtra(message, extra, audio, onPlayerAction)
        }
    } else if (extra.type == IExtra.Type.POLL) {
        Box(modifier) {
            PollExtra(extra, source, onClick, onVote)
        }
    } else {
        val label = extra.filename ?: extra.title ?: message.attachment?.filename.orEmpty()
        val extension = label.substringAfterLast('.', "").take(4)
        // The file's content is the layout's own content: a tracker of its own for each extra.
        val tracker = remember { mutableStateOf(Unit, neverEqualPolicy()) }
        ConstraintLayout(modifier.combinedClickable(onClick = onClick, onLongClick = onLongClick).padding(4.dp)) {
            FileAttachmentContent(tracker, this, onClick, onClick, 8.dp, label, extension, 4.dp)
        }
    }
}
