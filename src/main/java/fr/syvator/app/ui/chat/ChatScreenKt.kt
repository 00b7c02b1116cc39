/*
 * Composables for a chat screen. ChatScreen remembers the screen's local state, scroll-derived
 * indices and a shimmer, pushes the latest messages into the input state after each composition,
 * and hands all of it to ChatScreenContent inside a loading and error wrapper. LoadMore turns
 * changes in a list state's direction into calls of a callback and skips null values.
 * StickToBottomEffect runs a suspend callback when the messages carry a later date than the last
 * one handled, but only while the list shows its first item. ChatTopBanner draws a card at the top
 * of a Box, picks its body from the ChatEvent variant and reports its measured size in dp to the
 * caller.
 */
@file:JvmName("ChatScreenKt")

package fr.syvator.app.ui.chat

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.VideoChat
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalMinimumInteractiveComponentSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.toSize
import app.ui.avatar.AvatarSize
import app.ui.avatar.Avatar as UserAvatar
import fr.syvator.app.ui.chat.ChatViewModel.InputNotice as ChatEvent
import app.chat.AudioRecordStateCache
import app.chat.ChatInputState
import com.valentinilk.shimmer.ShimmerBounds
import com.valentinilk.shimmer.rememberShimmer
import app.ui.components.LoadableContent as LoadingContent
import fr.syvator.app.R
import fr.syvator.app.domain.entities.IAggregatedLightUser
import fr.syvator.app.domain.entities.IMessages
import fr.syvator.app.domain.entities.chat.ChatMessages
import fr.syvator.app.domain.entities.message.TargetMessage
import java.time.Instant
import kotlinx.coroutines.flow.filterNotNull
import app.ui2.PlSnackbarEvent
import androidx.compose.runtime.State
import fr.syvator.app.domain.entities.patient.ObservationSession
import fr.syvator.app.ui.chat.PlayerCommand as AudioPlayerEvent
import fr.syvator.app.ui.search.asString

/**
 * Every mutable state here is remembered without keys, so each keeps its value across
 * recompositions for as long as ChatScreen stays in composition; only the two scroll-derived
 * states are rebuilt when a different scrollState instance is passed.
 */
@Composable
fun ChatScreen(
    messages: ChatMessages?,
    audioMessageState: AudioRecordStateCache,
    message: TargetMessage?,
    chatEvent: ChatEvent?,
    isReady: Boolean,
    callbacks: ChatMessageCallbacks,
    onPlayerEvent: (AudioPlayerEvent) -> Unit,
    onRetryLoadMessages: () -> Unit,
    observationSession: State<ObservationSession?>,
    snackbarEvent: PlSnackbarEvent?,
    modifier: Modifier,
    scrollState: LazyListState,
) {
    val density = LocalDensity.current
    // The scope is tied to ChatScreen's place in composition, so any coroutine launched from it is
    // cancelled when ChatScreen leaves composition.
    val coroutineScope = rememberCoroutineScope()
    val inputState = remember {
        mutableStateOf(ChatInputState())
    }
    // Read once on first composition. Later assignments to inputState.value do not change
    // this value.
    val newestOwnMessage = remember { inputState.value.message }
    // ChatScreen only creates these states; ChatScreenContent receives the MutableState objects
    // themselves, so it can both read and write them.
    val contactIds = remember { mutableStateOf(false) }
    val actionTag = remember { mutableStateOf(false) }
    val content = remember { mutableStateOf(false) }
    val state = remember { mutableStateOf<ChatAttachment?>(null) }
    val event = remember { mutableStateOf(DpSize.Zero) }
    val bannerHeightPx = remember { mutableStateOf(DpSize.Zero) }
    // Index of the last item in the list's visible layout, or 0 while nothing is laid out.
    // derivedStateOf notifies readers only when the index changes, so a scroll that keeps the same
    // last item causes no recomposition.
    val lastVisibleItemIndex = remember(scrollState) {
        derivedStateOf {
            scrollState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0
        }
    }
    // Filters the first visible index the same way, and it drives the elevation below; scrolling
    // from item 0 to item 3 changes the target to 0.2f once, not on every pixel of scroll.
    val firstVisibleItemIndex = remember(scrollState) {
        derivedStateOf {
            scrollState.firstVisibleItemIndex
        }
    }
    // The input bar gets an elevation once the list is scrolled away from the first item
    val inputBarElevation = animateFloatAsState(
        targetValue = if (firstVisibleItemIndex.value > 0) 0.2f else 0f,
        label = "input_bar_elevation"
    )
    // ShimmerBounds.View sizes the shimmer effect to the bounds of the view it is applied to.
    val shimmer = rememberShimmer(ShimmerBounds.View)
    // SideEffect runs after every successful composition, so update receives the messages of a
    // composition that was applied and is never called from inside one that may be discarded.
    SideEffect {
        inputState.value.update(messages)
    }

    // The loader shows only when messages exist, are not initialised and are loading; with init
    // false and loading true it shows, with init true the content stays. The error text is the
    // message of messages.error, or null when either is null.
    LoadingContent(
        isLoading = messages != null && !messages.init && messages.loading,
        modifier = modifier.fillMaxSize(),
        error = messages?.error?.message,
        onErrorClick = onRetryLoadMessages,
    ) {
        ChatScreenContent(
            shimmer = shimmer,
            chatEvent = chatEvent,
            callbacks = callbacks,
            messages = messages,
            scrollState = scrollState,
            coroutineScope = coroutineScope,
            message = message,
            density = density,
            firstVisibleItemIndex = firstVisibleItemIndex,
            inputBarElevation = inputBarElevation,
            snackbarEvent = snackbarEvent,
            actionTag = actionTag,
            bannerHeightPx = bannerHeightPx,
            contactIds = contactIds,
            audioMessageState = audioMessageState,
            onPlayerEvent = onPlayerEvent,
            observationSession = observationSession,
            isReady = isReady,
            event = event,
            content = content,
            lastVisibleItemIndex = lastVisibleItemIndex,
            newestOwnMessage = newestOwnMessage,
            state = state,
        )
    }
}

/**
 * atState.direction is read inside derivedStateOf, so scroll changes reach this composable only
 * when the computed direction changes.
 */
@Composable
fun LoadMore(
    atState: LazyListState,
    onMessageAction: (IMessages.Direction) -> Unit
) {
    val direction = remember {
        derivedStateOf {
            atState.direction
        }
    }
    // Keyed on the current direction, so each change cancels the running collection and starts a
    // new one; snapshotFlow emits the current value first, nulls are dropped, and each non-null
    // direction goes to onMessageAction.
    LaunchedEffect(direction.value) {
        snapshotFlow { direction.value }.filterNotNull().collect(onMessageAction)
    }
}

/**
 * lastMessageSize holds the newest messages date already handled. It starts at the date of the
 * first messages seen, or at the current instant when messages is null, so the initial list does
 * not trigger function.
 */
@Composable
fun StickToBottomEffect(messages: ChatMessages?, firstVisibleItem: Int, lastVisibleItem: Int, function: suspend () -> Unit) {
    // Détecter les nouveaux messages et scroller automatiquement si on est en bas
    val lastMessageSize = remember { mutableStateOf(messages?.date ?: Instant.now()) }

    // Keyed only on messages and firstVisibleItem: lastVisibleItem is taken from the composition
    // that launched the effect, and a change in it alone does not rerun the check.
    LaunchedEffect(messages, firstVisibleItem) {
        // Acts only when messages exist, the first visible index is 0 and no index above 1 is
        // visible; first 0 with last 1 passes, while first 0 with last 2, or first 1, returns.
        if (messages == null || firstVisibleItem != 0 || lastVisibleItem > 1) return@LaunchedEffect
        // Only strictly later dates count; a new messages object with the same or an older date
        // leaves the stored instant unchanged and does not call function.
        if (messages.date > lastMessageSize.value) {
            // Stored before function runs, so if the effect is cancelled during the suspend call,
            // the same date is not handled a second time.
            lastMessageSize.value = messages.date
            function()
        }
    }
}

/**
 * Aligns itself with BoxScope.align, so it can only be placed inside a Box.
 */
@Composable
fun BoxScope.ChatTopBanner(
    event: ChatEvent,
    onSizeChanged: (DpSize) -> Unit,
    onClick: () -> Unit,
) {
    val density = LocalDensity.current
    // Both Card variants below share this body, so the clickable and the static banner render the
    // same content.
    val bannerContent: @Composable ColumnScope.() -> Unit = {
        when (event) {
            ChatEvent.AdminToPartnerNotice -> {
                Text(
                    text = stringResource(R.string.chat_toast_top_bar_admin_to_partner_label),
                    modifier = Modifier.padding(8.dp),
                    style = MaterialTheme.typography.bodySmall,
                )
            }

            is ChatEvent.ChanUserSnoozedNotice -> {
                Row(
                    modifier = Modifier.padding(8.dp),
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    val users = event.lightUsers
                    // The count selects the plural form and is also passed as the format argument:
                    // three users give the quantity for 3, text containing "3" and three small
                    // avatars, while an empty list gives the quantity for 0 and no avatars.
                    val title = pluralStringResource(
                        id = R.plurals.chat_chan_top_toast_bar_snoozed_users,
                        count = users.size,
                        users.size.toString(),
                    )
                    Text(title)
                    users.forEach { user: IAggregatedLightUser ->
                        UserAvatar(user.initials, user.avatarUrl, null, size = AvatarSize.SMALL)
                    }
                }
            }

            ChatEvent.SupportPandaLabNotice -> {
                Text(
                    text = stringResource(id = R.string.chat_toast_top_bar_support_pandalab_label),
                    modifier = Modifier.padding(8.dp),
                    style = MaterialTheme.typography.bodySmall,
                )
            }

            is ChatEvent.UserSnoozedNotice -> {
                // The detail text comes first; when event.message is non-null it follows on a
                // second line, otherwise the label is the detail alone.
                val label = buildString {
                    append(event.detail.asString())
                    event.message?.let {
                        append('\n')
                        append(it)
                    }
                }
                Text(
                    text = label,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(8.dp),
                    style = MaterialTheme.typography.bodySmall,
                )
            }

            ChatEvent.VisioNotice -> {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // With a null content description, accessibility services read only the text
                    // beside the icon.
                    Icon(
                        imageVector = Icons.Filled.VideoChat,
                        contentDescription = null,
                        modifier = Modifier.size(16.dp),
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    Text(
                        text = stringResource(R.string.video_conferencing_chat_video_conference_in_progress_tap_to_join),
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            }
        }
    }

    // Reports each measured size change, converted from pixels to dp with the current density; at
    // density 2.0, a banner of 720 by 96 px is reported as 360 by 48 dp.
    val bannerModifier = Modifier
        .align(Alignment.TopCenter)
        .fillMaxWidth()
        .padding(4.dp)
        .onSizeChanged { size ->
            onSizeChanged(with(density) { size.toSize().toDpSize() })
        }

    // Only clickable events use the Card overload that takes onClick; the other branch builds a
    // Card with no click handling but the same modifier, shape and colors.
    if (event.isClickable) {
        // Lets the banner keep its own height instead of the minimum touch target size
        CompositionLocalProvider(LocalMinimumInteractiveComponentSize provides Dp.Unspecified) {
            Card(
                onClick = onClick,
                modifier = bannerModifier,
                shape = MaterialTheme.shapes.extraSmall,
                colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.secondaryContainer),
                content = bannerContent,
            )
        }
    } else {
        Card(
            modifier = bannerModifier,
            shape = MaterialTheme.shapes.extraSmall,
            colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.secondaryContainer),
            content = bannerContent,
        )
    }
}
