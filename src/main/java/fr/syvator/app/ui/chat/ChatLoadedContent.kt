/*
 * Composes the loaded chat screen inside a Box. A scaffold holds the top bar, the bottom bar and
 * the message list, and the overlays, controls, scroll effects and a bottom progress strip follow
 * it. Children added later in the Box draw above earlier ones, so the menu, banner, jump control
 * and progress strip sit on top of the scaffold. Several MutableState values are shared between
 * children. For example, the menu overlay writes menuSize, which the message list receives, and
 * bottomBarSize goes to the bottom bar, the message list, the banner and the last-read scroll. The
 * State objects for scroll info and visible items are passed as objects so long-running effects
 * see updates.
 */
package fr.syvator.app.ui.chat

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.LocalMinimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import chatstate.MessageCallbacks
import chatstate.ScrollInfo
import designsystem.ChatScaffold
import effects.ValueEffect
import execution.ChatExecutor
import fr.syvator.app.domain.entities.chat.ChatMessages
import fr.syvator.app.domain.entities.message.TargetMessage
import positiontracking.PositionTracker
import topbar.TopBarState

/**
 * Core screen composable that assembles the visible elements of the loaded chat.
 *
 *  - a scaffold with the top bar, the bottom bar and the message list
 *  - the message menu overlay while [anchorBounds] is set
 *  - the new-messages banner while [showNewMessagesBanner] is set
 *  - the jump-to-latest control and the scroll effects
 *  - a thin progress bar drawn at the bottom edge
 */
@Composable
internal fun BoxScope.ChatLoadedContent(
    positionTracker: PositionTracker,
    anchorBounds: y0.e?,
    viewModel: ChatViewModel,
    messages: ChatMessages?,
    listState: LazyListState,
    executor: ChatExecutor,
    targetMessage: TargetMessage?,
    density: Density,
    firstVisibleItemIndex: State<Int>,
    scrollProgress: State<Float>,
    topBarState: TopBarState,
    autoScrollEnabled: MutableState<Boolean>,
    bottomBarSize: MutableState<k3.g>,
    isInputFocused: MutableState<Boolean>,
    messageCallbacks: MessageCallbacks,
    onMessageEvent: (MessageEvent) -> Unit,
    selectedState: MutableState<*>,
    isReadOnly: Boolean,
    menuSize: MutableState<k3.g>,
    showNewMessagesBanner: MutableState<Boolean>,
    visibleItemCount: State<Int>,
    scrollInfo: State<ScrollInfo>,
    scrollJob: MutableState<fo.l1>,
) {
    // onGloballyPositioned reports the scaffold's layout coordinates to positionTracker whenever
    // its placement changes. Zero window insets mean the content padding comes only from the
    // scaffold's own bars.
    ChatScaffold(
        modifier = Modifier
            .fillMaxSize()
            .onGloballyPositioned { positionTracker.onPositioned(it) },
        topBar = { ChatTopBar(topBarState) },
        bottomBar = {
            ChatBottomBar(
                messages,
                viewModel,
                executor,
                listState,
                autoScrollEnabled,
                bottomBarSize,
                isInputFocused,
            )
        },
        fabPosition = 0,
        contentWindowInsets = WindowInsets(0, 0, 0, 0),
    ) { padding ->
        ChatMessageList(
            padding,
            listState,
            messages,
            targetMessage,
            messageCallbacks,
            viewModel,
            onMessageEvent,
            selectedState,
            isReadOnly,
            positionTracker,
            menuSize,
            bottomBarSize,
        )
    }

    // The overlay exists only while anchorBounds is non-null. Dismissing it passes the same bounds
    // back to closeMessageMenu, and its measured size is stored in menuSize for the message list.
    if (anchorBounds != null) {
        MessageMenuOverlay(
            anchorBounds,
            onMenuSizeChanged = { menuSize.value = it },
            onDismiss = { viewModel.closeMessageMenu(anchorBounds) },
        )
    }

    // This is null while messages is null, and that null is what the effect below receives.
    val lastReadMessage = messages?.lastReadMessage
    ValueEffect(lastReadMessage) { message ->
        scrollToLastRead(message, listState, messages, viewModel, showNewMessagesBanner, bottomBarSize)
    }

    // Reading the flag's value in composition makes the banner appear and disappear as the shared
    // state changes.
    if (showNewMessagesBanner.value) {
        // Lets the banner's controls use their own size instead of the minimum touch target.
        CompositionLocalProvider(LocalMinimumInteractiveComponentSize provides Dp.Unspecified) {
            NewMessagesBanner(density, messages, viewModel, bottomBarSize)
        }
    }

    // Reading both .value properties here subscribes this composable to them, so the button
    // recomposes as the first visible index or the visible count changes. A click scrolls the list
    // to the latest message.
    JumpToLatestButton(messages, firstVisibleItemIndex.value, visibleItemCount.value) {
        scrollToLatest(listState)
    }

    // Keyed on Unit, this coroutine starts once when the screen enters composition and is not
    // restarted by recomposition. That is why it takes State holders rather than their current
    // values.
    LaunchedEffect(Unit) {
        followScroll(scrollInfo, executor, scrollJob, autoScrollEnabled, isInputFocused, listState)
    }

    // The effect restarts, cancelling the previous run, whenever messages or targetMessage
    // changes, so the scroll is re-attempted as new data arrives.
    LaunchedEffect(messages, targetMessage) {
        scrollToTarget(messages, targetMessage, listState, density, firstVisibleItemIndex)
    }

    // Scroll updates from the list are forwarded to the view model.
    ListScrollObserver(listState) { viewModel.onListScroll(it) }

    // The strip is a full-width, 4 dp tall band pinned to the bottom-start of the enclosing Box.
    Canvas(
        modifier = Modifier
            .fillMaxWidth()
            .height(4.dp)
            .align(Alignment.BottomStart),
    ) {
        // Because scrollProgress is read inside the draw block, a progress change invalidates only
        // the drawing, not the composition.
        drawScrollProgress(scrollProgress.value)
    }
}
