/*
 * Shows the chat messages in a reversed LazyColumn. The list item content is built by
 * ChatMessagesLazyContent and memoized with remember. Padding comes from two externally driven Dp
 * states, so those insets can change without rebuilding the content.
 */
package app.chat

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import fr.syvator.app.domain.entities.chat.ChatMessages
import fr.syvator.app.domain.entities.message.TargetMessage
import fr.syvator.app.ui.chat.ChatMessageCallbacks
import fr.syvator.app.ui.chat.PlayerCommand
import com.valentinilk.shimmer.Shimmer
import androidx.compose.runtime.State
import fr.syvator.app.domain.entities.patient.ObservationSession

@Composable
internal fun ChatMessageItem(
    listState: LazyListState,
    chatMessages: ChatMessages,
    targetMessage: TargetMessage?,
    audioRecords: AudioRecordStateCache,
    viewModel: ChatMessageCallbacks,
    onAction: (PlayerCommand) -> Unit,
    playing: State<ObservationSession?>,
    notReadyForReply: Boolean,
    shimmer: Shimmer,
    paddingStart: MutableState<Dp>,
    paddingEnd: MutableState<Dp>
)
{
    // Top padding follows paddingStart and bottom follows paddingEnd, e.g. paddingStart 40.dp
    // gives top 56.dp.
    val paddingValues = PaddingValues(
            start = 8.dp,
            top = paddingStart.value + 16.dp,
            end = 8.dp,
            bottom = paddingEnd.value + 12.dp)

    // The content lambda is rebuilt only when one of these keys changes. The paddings and
    // listState are not keys. Because playing is a State object, only a different State instance
    // counts as a change, not a change in its value.
    val chatMessagesLazyContent = remember(
            chatMessages, targetMessage, audioRecords, viewModel, onAction, playing, notReadyForReply, shimmer)
    {
        ChatMessagesLazyContent(
                chatMessages = chatMessages,
                targetMessage = targetMessage,
                audioRecords = audioRecords,
                viewModel = viewModel,
                onAction = onAction,
                playing = playing,
                notReadyForReply = notReadyForReply,
                shimmer = shimmer)}
    // reverseLayout puts the first item at the bottom, so the list fills upward from the bottom
    // edge.
    LazyColumn(state = listState, contentPadding = paddingValues, reverseLayout = true, content = chatMessagesLazyContent)
}
