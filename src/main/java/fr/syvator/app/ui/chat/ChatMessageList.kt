package fr.syvator.app.ui.chat

import app.ui2.PlSnackbarEvent
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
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
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.chat.AudioRecordStateCache
import app.chat.ChatComposableLambdas
import app.chat.MessageActionCard
import app.chat.ScrollToTargetMessage
import app.chat.ShowJumpToBottom
import androidx.compose.ui.platform.LocalDensity
import kotlinx.collections.immutable.toImmutableList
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
 * The chat's messages, drawn by [ChatScreen] (the list, the [inputNotice]'s
 * banner, a press on which goes to [ChatMessageCallbacks.onToastTopBarClick], the pages loaded at
 * either end, the [target] scrolled to, the jump to the newest message, the first load's progress
 * or error with [onRetry]); over it, a later page's progress ([listStatus]) and the offer to go
 * back to the last message read before the chat opened ([unreadMarker]). [isInputReplaced]: a
 * banner or notice replaces the input.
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
    snackbarEvent: PlSnackbarEvent?,
) {
    val scope = rememberCoroutineScope()
    val marker by unreadMarker.collectAsStateWithLifecycle()
    val items = remember(messages) {
        messages?.messages.orEmpty().sortedByDescending { it.date }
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
        ChatScreen(
            messages, LocalAudioRecords.current, target, inputNotice, !isInputReplaced, callbacks, onPlayerEvent,
            onRetry, observationSession, snackbarEvent, Modifier.fillMaxSize(), lazyListState,
        )
        Column(modifier = Modifier.align(Alignment.TopCenter).fillMaxWidth()) {
            if (listStatus?.loading == true && listStatus.init) LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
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
    }
}
