package fr.syvator.app.ui.chat

// The message row's composables (ChatMessageKt, whose restart lambdas are the
// Java classes app.chat.ChatMessageBubbleLambda, app.chat.ChatMessageRecordLambda,
// app.chat.ChatMessageBubbleComposable, app.chat.ChatObservationLambda, app.chat.ChatMessageBubbleLambda2,
// app.chat.ChatMessageDateLambda and app.chat.PinContent).

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.PlainTooltip
import androidx.compose.material3.TooltipAnchorPosition
import androidx.compose.material3.TooltipBox
import androidx.compose.material3.TooltipDefaults
import androidx.compose.material3.rememberTooltipState
import androidx.compose.ui.res.painterResource
import app.text.StringResource
import fr.syvator.app.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.indication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import app.chat.ChatMessagePointerInputCoroutine
import app.chat.ObservationGateHandler
import androidx.compose.runtime.rememberUpdatedState
import app.chat.SwipeToReplyContent
import app.flow.toLocalDateTime
import com.valentinilk.shimmer.Shimmer
import app.support.FormLambda
import fr.syvator.app.domain.entities.chat.ChatMessageDateDisplayMode
import fr.syvator.app.ui.chat.search.formatter
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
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
import app.chat.MessageCardPointerInputCoroutine
import androidx.compose.ui.geometry.Offset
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
 * goes to [onClick] and a long press to [onLongClick], with press feedback
 * ([MessageCardPointerInputCoroutine]). A text cut for length ends with "see more",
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
    val layout = remember { mutableStateOf<TextLayoutResult?>(null) }
    val interactions = remember { MutableInteractionSource() }
    val press = remember { mutableStateOf<PressInteraction.Press?>(null) }
    // The points of the text's links, e-mail addresses and mentions.
    val onAnnotation: (Offset) -> Boolean = { position ->
        val offset = layout.value?.getOffsetForPosition(position)
        offset != null && text.getStringAnnotations(offset, offset).isNotEmpty()
    }
    Column(modifier) {
        Text(
            text = text,
            onTextLayout = { layout.value = it },
            modifier = Modifier
                .padding(horizontal = 12.dp, vertical = 8.dp)
                .indication(interactions, LocalIndication.current)
                .pointerInput(text, message, onAction) {
                    MessageCardPointerInputCoroutine(
                        Offset.Zero, onAnnotation, onAction, onLongClick, message, interactions, press, layout, onClick,
                        { offset -> onTextTap.invoke(offset) },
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
 * One message's card ([MessageCardExtraLambda2]: the reply card, the text bubble,
 * the extra, the send state, the hook label, the observation banner, the reactions), laid out in its
 * ConstraintLayout: [session] is the open observation, [selected] says whether the message may go
 * into it, [highlighted] whether the bubble takes the corner by the sender's avatar;
 * [swipeOffset] is the card's opacity. The extras' player commands go to [replySource] while it is
 * set, else to [onReply]; the card's own actions run at once while no observation is open.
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
    onReply: (PlayerCommand) -> Unit,
    replySource: ((PlayerCommand) -> Unit)?,
) {
    // The card's actions run while no observation is open; with one open, they toggle the message
    // in it when it may go there ([selected]; ObservationGateHandler, as the row's).
    val sessionState = rememberUpdatedState(session)
    @Suppress("UNCHECKED_CAST")
    val runAction = remember(selected, callbacks, message, sessionState) {
        ObservationGateHandler(selected, callbacks, message, sessionState) as (() -> Unit) -> Unit
    }
    ConstraintLayout(modifier) {
        val tracker = remember { mutableStateOf(Unit, neverEqualPolicy()) }
        MessageCardExtraLambda2(
            tracker, this, { callbacks.replyTo(message) }, message, swipeOffset, session, selected, runAction, callbacks,
            highlighted, actions, { command -> (command as? PlayerCommand)?.let { (replySource ?: onReply)(it) } },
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

/**
 * One message as a list row (the chat's, the documents library's): its date above it unless told
 * otherwise ([showDate]; [MessageDate], as [dateDisplayOption] says, SHORT when null; a press on it
 * opens the message), then its card ([ObservationMessageContainer], through [SwipeToReplyContent]):
 * the observation open in [observationSession], the extras' player commands to [onPlayerEvent]; the
 * card's bubble takes the corner by the sender's avatar when [showAvatar] (the chat's rows,
 * ChatMessageRowLambda, give it while the input is there and no observation is open).
 * The row takes the message's taps, long presses and press feedback
 * ([ChatMessagePointerInputCoroutine]), its actions run through the row's action runner (the observation
 * gate, [ObservationGateHandler], while an observation is open). The row's
 * bounds are the area that [shimmer] covers.
 */
@Composable
internal fun ChatMessageContent(
    message: ChatMessage,
    audioRecordCache: AudioRecordStateCache,
    callbacks: ChatMessageCallbacks,
    onPlayerEvent: (PlayerCommand) -> Unit,
    observationSession: State<ObservationSession?>,
    modifier: Modifier? = Modifier,
    dateDisplayOption: ChatMessageDateDisplayMode? = ChatMessageDateDisplayMode.SHORT,
    showDate: Boolean = true,
    showAvatar: Boolean = true,
    shimmer: Shimmer? = null,
) {
    val shimmerArea = shimmer?.let {
        @Suppress("UNCHECKED_CAST")
        Modifier.onGloballyPositioned(FormLambda(6, it) as (LayoutCoordinates) -> Unit)
    } ?: Modifier
    Column(
        (modifier ?: Modifier).then(shimmerArea),
        horizontalAlignment = if (message.isCurrent) Alignment.End else Alignment.Start,
    ) {
        val pin = message.pin
        if (showDate || pin != null) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                if (showDate) {
                    MessageDate(message, Modifier.padding(4.dp), dateDisplayOption ?: ChatMessageDateDisplayMode.SHORT, callbacks.onMessageClicked)
                }
                if (pin != null) PinIndicator(message.pinTooltip, pin, Modifier.padding(horizontal = 4.dp))
            }
        }
        // Text and attachments can go into an observation; other extras (polls, links...) cannot.
        val canAssign = message.message != null || message.attachment != null
        // The row's actions run while no observation is open; with one open, a message that can go
        // into it is toggled there instead (ObservationGateHandler), any other does nothing.
        @Suppress("UNCHECKED_CAST")
        val runAction = remember(canAssign, callbacks, message, observationSession) {
            mutableStateOf(ObservationGateHandler(canAssign, callbacks, message, observationSession) as (() -> Unit) -> Unit)
        }
        val interactions = remember { MutableInteractionSource() }
        val press = remember { mutableStateOf<PressInteraction.Press?>(null) }
        // The row shows the whole message: its card's opacity is 1.
        val swipeOffset = remember { mutableFloatStateOf(1f) }
        val player = remember(onPlayerEvent) { mutableStateOf<((PlayerCommand) -> Unit)?>(onPlayerEvent) }
        Row(
            Modifier
                .indication(interactions, LocalIndication.current)
                .pointerInput(message, callbacks) {
                    ChatMessagePointerInputCoroutine(runAction, callbacks, message, interactions, press)(this)
                },
        ) {
            SwipeToReplyContent(
                message, audioRecordCache, swipeOffset, Modifier, canAssign, showAvatar, callbacks,
                onPlayerEvent, observationSession, player,
            )(this)
        }
    }
}

/** A message's date, as [dateDisplayMode] says (the time, or the day and the time); a press on it goes to [onClick]. */
@Composable
fun MessageDate(
    message: ChatMessage,
    modifier: Modifier,
    dateDisplayMode: ChatMessageDateDisplayMode,
    onClick: (ChatMessage) -> Unit,
) {
    Text(
        message.date.toLocalDateTime().format(dateDisplayMode.formatter()),
        modifier.clickable { onClick(message) },
        style = MaterialTheme.typography.labelSmall,
    )
}

/**
 * A message's send state glyph at the icon's own size unless [modifier] sizes it
 * (`app.chat.SendStatusIcon`, given no size); `app.chat.ChatStatusLambda`'s kind 0 draws it.
 */
@Composable
fun SendStatusIcon(status: fr.syvator.app.domain.entities.SendStatus, modifier: Modifier) =
    app.chat.SendStatusIcon(status, modifier, androidx.compose.ui.unit.Dp.Unspecified)

/**
 * A pinned message's pin ([pin]): the pin icon, whose tooltip (a long press) tells who pinned the
 * message and when, as [pinTooltip] gives it (the message's `pinTooltip`, [app.chat.PinTooltipFlow]:
 * the pinning user's label once known, the pin's author's slug until then).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PinIndicator(pinTooltip: Flow<StringResource>?, pin: IMessage.Pin, modifier: Modifier) {
    val tooltip by remember(pinTooltip, pin) { pinTooltip ?: emptyFlow() }.collectAsState(null)
    val text = tooltip?.resolveComposableOrEmpty()
    TooltipBox(
        positionProvider = TooltipDefaults.rememberTooltipPositionProvider(TooltipAnchorPosition.Above),
        tooltip = { if (text != null) PlainTooltip { Text(text) } },
        state = rememberTooltipState(),
        modifier = modifier,
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_message_action_pin),
            contentDescription = text,
            modifier = Modifier.size(16.dp),
            tint = MaterialTheme.colorScheme.primary,
        )
    }
}

/**
 * A message's pin and patient, side by side at [alignment]: the pin icon ([PinIndicator]: its tooltip tells who
 * pinned the message and when) and the name of the patient the message is about. [offsetX] moves them sideways
 * with the message's card, in pixels (0 at rest). Nothing is drawn without a message, or for a message with
 * neither.
 */
@Composable
fun PinAndPatientInfo(message: ChatMessage?, modifier: Modifier, alignment: Alignment.Horizontal, offsetX: Float) {
    val pin = message?.pin
    val patient = message?.patient
    if (pin == null && patient == null) return
    Column(
        modifier.graphicsLayer { translationX = offsetX },
        horizontalAlignment = alignment,
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            if (pin != null) PinIndicator(message.pinTooltip, pin, Modifier.padding(horizontal = 4.dp))
            if (patient != null) {
                Text(patient.name, style = MaterialTheme.typography.labelSmall, color = MaterialTheme.colorScheme.primary)
            }
        }
    }
}

/**
 * A message's bubble (`app/chat/ChatSurfaceComposable` is its restart lambda): a
 * surface of [background] through [modifier], its content in [contentColor], raised by [elevation],
 * outlined by [border]. As [ChatBubble]'s flag, [showAvatar] marks the first bubble of a sender's run,
 * whose corner by the avatar (the top start) is sharp when [shape] is a corner-based shape.
 */
@JvmName("ChatBubbleSurface")
@Composable
fun ChatBubbleSurface(
    modifier: Modifier = Modifier,
    background: androidx.compose.ui.graphics.Color,
    contentColor: androidx.compose.ui.graphics.Color,
    elevation: androidx.compose.ui.unit.Dp,
    showAvatar: Boolean,
    shape: androidx.compose.ui.graphics.Shape,
    border: androidx.compose.foundation.BorderStroke?,
    content: @Composable () -> Unit,
) {
    val bubbleShape = if (showAvatar && shape is androidx.compose.foundation.shape.CornerBasedShape) {
        shape.copy(topStart = androidx.compose.foundation.shape.CornerSize(4.dp))
    } else {
        shape
    }
    androidx.compose.material3.Surface(
        modifier = modifier, shape = bubbleShape, color = background, contentColor = contentColor,
        tonalElevation = elevation, border = border, content = content,
    )
}
