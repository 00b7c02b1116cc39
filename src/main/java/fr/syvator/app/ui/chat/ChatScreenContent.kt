package fr.syvator.app.ui.chat

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import app.chat.AudioRecordStateCache
import app.chat.ChatMessageItem
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.layout.onSizeChanged
import fr.syvator.app.domain.entities.emptyChatMessages
import app.chat.ChatComposableLambdas
import app.chat.ScrollToTargetMessage
import app.chat.JumpToBottomOverlay
import app.chat.ChatEmptyStateContent
import app.ui2.PlSnackbarEvent
import com.valentinilk.shimmer.Shimmer
import com.valentinilk.shimmer.shimmer
import fr.syvator.app.domain.entities.chat.ChatMessage
import fr.syvator.app.domain.entities.chat.ChatMessages
import fr.syvator.app.domain.entities.message.TargetMessage
import fr.syvator.app.domain.entities.patient.ObservationSession
import fr.syvator.app.ui.chat.ChatViewModel.InputNotice as ChatEvent
import java.time.Instant
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CoroutineScope

/**
 * The loaded chat of [ChatScreen]: its messages, newest at the bottom, through the
 * list ([ChatMessageItem]: each message's row, the sender's name over a run of their messages, the
 * empty state of a loaded chat without messages, an older page on its way a shimmering place at the
 * top); the rows take the corner by the sender's avatar while the chat [isReady] for a reply (no
 * banner or notice replaces the input) and no observation is open. Over the list, the [chatEvent]'s
 * banner ([ChatTopBanner], its size kept in [bannerHeightPx] and cleared by the list's top); at the
 * bottom, the shade of the input bar's [inputBarElevation] and the jump to the newest message
 * ([JumpToBottomOverlay]).
 * Reaching either end loads the next page there ([LoadMore]); at the newest message, new messages
 * stay in sight ([StickToBottomEffect]), and so does the user's own [newestOwnMessage] once
 * sent; the target [message] is scrolled to, and its row shows its date.
 *
 * At the bottom, the chat's [snackbarEvent] ([ChatEmptyStateContent]; once shown, it goes to
 * [ChatMessageCallbacks.onSnackbarEventConsumed]).
 * [actionTag], [contactIds], [event], [content] and [state] are the screen's other held values; the
 * chat's list draws nothing from them.
 */
@Composable
fun ChatScreenContent(
    shimmer: Shimmer,
    chatEvent: ChatEvent?,
    callbacks: ChatMessageCallbacks,
    messages: ChatMessages?,
    scrollState: LazyListState,
    coroutineScope: CoroutineScope,
    message: TargetMessage?,
    density: Density,
    firstVisibleItemIndex: State<Int>,
    inputBarElevation: State<Float>,
    snackbarEvent: PlSnackbarEvent?,
    actionTag: MutableState<Boolean>,
    bannerHeightPx: MutableState<DpSize>,
    contactIds: MutableState<Boolean>,
    audioMessageState: AudioRecordStateCache,
    onPlayerEvent: (PlayerCommand) -> Unit,
    observationSession: State<ObservationSession?>,
    isReady: Boolean,
    event: MutableState<DpSize>,
    content: MutableState<Boolean>,
    lastVisibleItemIndex: State<Int>,
    newestOwnMessage: State<ChatMessage?>,
    state: MutableState<ChatAttachment?>,
) {
    val items = remember(messages) {
        messages?.messages.orEmpty().sortedByDescending { it.date }
    }
    LoadMore(scrollState) { direction -> callbacks.onLoadMore(direction) }
    StickToBottomEffect(messages, firstVisibleItemIndex.value, lastVisibleItemIndex.value) {
        scrollState.animateScrollToItem(0)
    }
    // The target is scrolled to (ScrollToTargetMessage), among the messages as the list lays them out.
    val visibleCount = remember { derivedStateOf { scrollState.layoutInfo.visibleItemsInfo.size } }
    LaunchedEffect(items, message) {
        ScrollToTargetMessage(messages?.copy(messages = items.toImmutableList()), message, scrollState, density, visibleCount).run()
    }
    // A message the user sends once the screen is open brings the list back to the newest.
    val openedAt = remember { Instant.now() }
    LaunchedEffect(newestOwnMessage.value) {
        if (newestOwnMessage.value?.date?.isAfter(openedAt) == true) scrollState.animateScrollToItem(0)
    }

    // A newer message arriving while the list is away from the newest is unseen.
    val unseen = remember { mutableStateOf(false) }
    val newest = items.firstOrNull()?.id
    val seenNewest = remember { mutableStateOf(newest) }
    LaunchedEffect(newest) {
        if (newest != seenNewest.value && firstVisibleItemIndex.value > 0) unseen.value = true
        seenNewest.value = newest
    }

    // The list clears the banner at its top and the input bar's shade at its bottom.
    val topPadding = remember { mutableStateOf(0.dp) }
    val bottomPadding = remember { mutableStateOf(0.dp) }
    LaunchedEffect(chatEvent) { if (chatEvent == null) topPadding.value = 0.dp }

    Box(modifier = Modifier.fillMaxSize()) {
        // The list takes the whole height, so that its newest message sits at the bottom.
        Box(Modifier.fillMaxSize(), propagateMinConstraints = true) {
            ChatMessageItem(
                scrollState, messages ?: emptyChatMessages(), message, audioMessageState, callbacks, onPlayerEvent,
                observationSession, !isReady, shimmer, topPadding, bottomPadding,
            )
        }
        if (chatEvent != null) {
            ChatTopBanner(chatEvent, { bannerHeightPx.value = it; topPadding.value = it.height }) {
                callbacks.onToastTopBarClick(chatEvent)
            }
        }
        Box(
            Modifier.align(Alignment.BottomCenter).fillMaxWidth().height(4.dp)
                .onSizeChanged { bottomPadding.value = with(density) { it.height.toDp() } }
                .background(MaterialTheme.colorScheme.scrim.copy(alpha = inputBarElevation.value)),
        )
        // Away from the newest message, or on an older window (around a target), the
        // jump back (JumpToBottomOverlay), above the input bar's shade; it takes the
        // on-primary colours while a newer message waits unseen, until pressed.
        JumpToBottomOverlay(messages, this, callbacks, coroutineScope, scrollState, unseen, bottomPadding, unseen)
        Box(Modifier.align(Alignment.BottomCenter)) {
            ChatEmptyStateContent(snackbarEvent, callbacks).Content()
        }
    }
}
