/*
 * Renders one chat message row by forwarding its fields to the observation message container. The
 * session and reply-source states are read here, so a change to either recomposes this content,
 * while the swipe offset is passed on as a State for the container to read itself. The row scope
 * argument is not used.
 */
package app.chat

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import fr.syvator.app.domain.entities.chat.ChatMessage
import fr.syvator.app.domain.entities.patient.ObservationSession
import fr.syvator.app.ui.chat.ChatMessageCallbacks
import fr.syvator.app.ui.chat.ObservationMessageContainer
import app.chat.AudioRecordStateCache as MessageActions
import fr.syvator.app.ui.chat.PlayerCommand
import androidx.compose.runtime.State
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composable

/** Composable content with swipe-to-reply and reply source */
class SwipeToReplyContent(
    private val message: ChatMessage,
    private val actions: MessageActions,
    private val swipeOffset: State<Float>,
    private val modifier: Modifier,
    private val selected: Boolean,
    private val highlighted: Boolean,
    private val chatCallbacks: ChatMessageCallbacks,
    private val onReply: (PlayerCommand) -> Unit,
    private val session: State<ObservationSession?>,
    private val replySource: MutableState<((PlayerCommand) -> Unit)?>,
) {
    @Composable
    operator fun invoke(scope: androidx.compose.foundation.layout.RowScope) {
        // Modifier order is full width first, then the caller's modifier, then 4 dp of padding on
        // the end side for the current user's messages and on the start side for all others.
        ObservationMessageContainer(
            message = message,
            actions = actions,
            session = session.value,
            swipeOffset = swipeOffset,
            modifier = Modifier.fillMaxWidth()
                .then(modifier)
                .padding(
                    start = if (message.isCurrent) 0.dp else 4.dp,
                    end = if (message.isCurrent) 4.dp else 0.dp,
                ),
            selected = selected,
            highlighted = highlighted,
            callbacks = chatCallbacks,
            onReply = onReply,
            replySource = replySource.value
        )
    }
}
