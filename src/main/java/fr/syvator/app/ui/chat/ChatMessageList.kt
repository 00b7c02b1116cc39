package fr.syvator.app.ui.chat

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SmallFloatingActionButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.chat.AudioRecordStateCache
import app.chat.ChatComposableLambdas
import app.chat.MessageActionCard
import app.chat.ScrollToTargetMessage
import app.chat.ShowJumpToBottom
import androidx.compose.ui.platform.LocalDensity
import kotlinx.collections.immutable.toImmutableList
import app.chat.MessageCardExtraLambda2
import fr.syvator.app.R
import fr.syvator.app.domain.entities.IMessages
import fr.syvator.app.domain.entities.chat.ChatMessage
import fr.syvator.app.domain.entities.chat.ChatMessages
import fr.syvator.app.domain.entities.message.TargetMessage
import fr.syvator.app.domain.entities.patient.ObservationSession
import java.time.Instant
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/** The playback state of the chat's audio messages that the message cards show (the view model's). */
val LocalAudioRecords = staticCompositionLocalOf { AudioRecordStateCache() }

/**
 * The chat's messages, newest at the bottom: the sender's name over a run of their messages, each
 * message drawn by the project's message card. Over the list: the [inputNotice] (a press on it goes
 * to [ChatMessageCallbacks.onToastTopBarClick]), the offer to go back to the last message read
 * before the chat opened ([unreadMarker]), the load's progress or error ([listStatus], [onRetry]);
 * at its bottom, the jump to the newest message; a loaded chat without messages shows its empty
 * state ([ChatComposableLambdas]). Scrolling to either end loads the next page
 * ([ChatMessageCallbacks.onLoadMore]); the [target] is scrolled to. When a banner or notice replaces
 * the input ([isInputReplaced]), a double press replies to nothing.
 */
@Composable
fun ChatMessageList(
    messages: ChatMessages?,
    unreadMarker: StateFlow<Instant?>,
    target: TargetMessage?,
    inputNotice: ChatViewModel.InputNotice?,
    isInputReplaced: Boolean,
    callbacks: ChatMessageCallbacks,
    onPlayerEvent: (PlayerCommand) -> Unit,
    onRetry: () -> Unit,
    observationSession: State<ObservationSession?>,
    listStatus: IMessages?,
    modifier: Modifier,
    lazyListState: LazyListState,
) {
    val scope = rememberCoroutineScope()
    val audioRecords = LocalAudioRecords.current
    val marker by unreadMarker.collectAsStateWithLifecycle()
    val items = remember(messages) {
        messages?.messages.orEmpty().sortedByDescending { it.date }
    }
    // Item 0 is the newest message (the list is laid out from the bottom).
    val isAtBottom by remember { derivedStateOf { lazyListState.firstVisibleItemIndex == 0 } }
    val isAtOldest by remember {
        derivedStateOf {
            val info = lazyListState.layoutInfo
            info.totalItemsCount > 0 && info.visibleItemsInfo.lastOrNull()?.index == info.totalItemsCount - 1
        }
    }
    val hasMore = listStatus?.hasMore
    LaunchedEffect(isAtOldest, hasMore?.before) {
        if (isAtOldest && hasMore?.before == true) callbacks.onLoadMore(IMessages.Direction.BEFORE)
    }
    LaunchedEffect(isAtBottom, hasMore?.after) {
        if (isAtBottom && hasMore?.after == true) callbacks.onLoadMore(IMessages.Direction.AFTER)
    }
    // The target is scrolled to (ScrollToTargetMessage), among the messages as the list lays them out.
    val density = LocalDensity.current
    val visibleCount = remember { derivedStateOf { lazyListState.layoutInfo.visibleItemsInfo.size } }
    LaunchedEffect(items, target) {
        ScrollToTargetMessage(messages?.copy(messages = items.toImmutableList()), target, lazyListState, density, visibleCount).run()
    }
    // The last message read before the chat opened, when messages of others follow it.
    val lastRead = remember(items, marker) {
        marker?.let { mark ->
            val index = items.indexOfFirst { !it.date.isAfter(mark) }
            index.takeIf { it > 0 && items.take(it).any { message -> !message.isCurrent } }
        }
    }
    if (lastRead != null) {
        LaunchedEffect(lastRead) {
            snapshotFlow { lazyListState.layoutInfo.visibleItemsInfo.any { it.index == lastRead } }.first { it }
            callbacks.onLastReadMessageVisible()
        }
    }

    Box(modifier = modifier) {
        LazyColumn(state = lazyListState, reverseLayout = true, modifier = Modifier.fillMaxWidth()) {
            itemsIndexed(items) { index, message ->
                // The sender shows once at the top of a run of their messages (the list is
                // newest first, so the run's top is followed by another sender's message).
                val showAvatar = items.getOrNull(index + 1)?.senderUser?.slug != message.senderUser?.slug
                ChatMessageRow(
                    message = message,
                    showAvatar = showAvatar,
                    callbacks = callbacks,
                    audioRecords = audioRecords,
                    observationSession = observationSession.value,
                    onDoubleClick = { if (!isInputReplaced) callbacks.replyTo(message) },
                    onPlayerEvent = onPlayerEvent,
                )
            }
            if (messages != null && messages.init && !messages.loading && items.isEmpty()) {
                item(content = ChatComposableLambdas.emptyStateLambda)
            }
        }
        Column(modifier = Modifier.align(Alignment.TopCenter).fillMaxWidth()) {
            if (listStatus?.loading == true) LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
            if (listStatus?.error != null && !listStatus.loading) {
                TextButton(onClick = onRetry, modifier = Modifier.align(Alignment.CenterHorizontally)) {
                    Text(stringResource(R.string.retry))
                }
            }
            inputNotice?.let { ToastTopBar(it) { callbacks.onToastTopBarClick(it) } }
            if (lastRead != null) {
                MessageActionCard(
                    onClick = { scope.launch { lazyListState.animateScrollToItem(lastRead) } },
                    modifier = Modifier.align(Alignment.CenterHorizontally).padding(4.dp),
                    colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.secondaryContainer),
                    elevation = CardDefaults.cardElevation(),
                    content = ChatComposableLambdas.scrollToReadLambda,
                )
            }
        }
        // Away from the newest message, or on an older window (around a target), the jump back.
        ShowJumpToBottom(
            jumpToBottomVisible = !isAtBottom || hasMore?.after == true,
            onClicked = {
                if (hasMore?.after == true) callbacks.resetConversation()
                scope.launch { lazyListState.animateScrollToItem(0) }
            },
            jumpToBottomModifier = Modifier.align(Alignment.BottomEnd),
            backgroundColor = MaterialTheme.colorScheme.secondaryContainer,
            contentColor = MaterialTheme.colorScheme.onSecondaryContainer,
        )
    }
}

/** The notice over the list; only the conference in progress takes a press (to join it). */
@Composable
private fun ToastTopBar(notice: ChatViewModel.InputNotice, onClick: () -> Unit) {
    val text = when (notice) {
        ChatViewModel.InputNotice.AdminToPartner -> stringResource(R.string.chat_toast_top_bar_admin_to_partner_label)
        ChatViewModel.InputNotice.SupportPandaLab -> stringResource(R.string.chat_toast_top_bar_support_pandalab_label)
        ChatViewModel.InputNotice.Visio -> stringResource(R.string.video_conferencing_chat_video_conference_in_progress_tap_to_join)
        is ChatViewModel.InputNotice.ChanUserSnoozed -> pluralStringResource(
            R.plurals.chat_chan_top_toast_bar_snoozed_users, notice.lightUsers.size, notice.lightUsers.size.toString(),
        )
        is ChatViewModel.InputNotice.UserSnoozed ->
            listOfNotNull(notice.detail.resolveComposableOrEmpty(), notice.message).joinToString("\n")
    }
    val cardModifier = Modifier.fillMaxWidth().padding(4.dp)
    val colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.secondaryContainer)
    val content: @Composable () -> Unit = {
        Text(text, modifier = Modifier.padding(8.dp), style = MaterialTheme.typography.bodySmall)
    }
    if (notice == ChatViewModel.InputNotice.Visio) {
        Card(onClick = onClick, modifier = cardModifier, colors = colors) { content() }
    } else {
        Card(modifier = cardModifier, colors = colors) { content() }
    }
}

/**
 * One message: its sender (own messages and the rest of a run show none; a press opens the
 * sender), then the project's message card ([MessageCardExtraLambda2]: the reply card, the text
 * bubble, the extra, the send state, the hook label, the observation banner and the reactions). A
 * press elsewhere on the row opens the message, a long press its menu, a double press replies.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun ChatMessageRow(
    message: ChatMessage,
    showAvatar: Boolean,
    callbacks: ChatMessageCallbacks,
    audioRecords: AudioRecordStateCache,
    observationSession: ObservationSession?,
    onDoubleClick: () -> Unit,
    onPlayerEvent: (PlayerCommand) -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .combinedClickable(
                onClick = { callbacks.onMessageClicked(message) },
                onLongClick = { callbacks.onMessageLongClicked(message) },
                onDoubleClick = onDoubleClick,
            )
            .padding(horizontal = 8.dp, vertical = 4.dp),
        horizontalAlignment = if (message.isCurrent) Alignment.End else Alignment.Start,
    ) {
        val sender = message.senderUser
        if (showAvatar && !message.isCurrent && sender != null) {
            Text(
                text = sender.label,
                style = MaterialTheme.typography.labelMedium,
                fontWeight = FontWeight.Bold,
                modifier = Modifier.combinedClickable(onClick = { callbacks.onMentionClicked(sender.slug) }),
            )
        }
        // The card's own actions run at once; no swipe moves it here.
        val runAction: (() -> Unit) -> Unit = remember { { action -> action() } }
        val swipeOffset = remember { mutableFloatStateOf(0f) }
        // Text and attachments can go into an observation; other extras (polls, links...) cannot.
        val canAssign = message.message != null || message.attachment != null
        ConstraintLayout(Modifier.fillMaxWidth()) {
            val tracker = remember { mutableStateOf(Unit, neverEqualPolicy()) }
            MessageCardExtraLambda2(
                tracker, this, onDoubleClick, message, swipeOffset, observationSession, canAssign,
                runAction, callbacks, showAvatar, audioRecords, { (it as? PlayerCommand)?.let(onPlayerEvent) },
            )()
        }
    }
}
