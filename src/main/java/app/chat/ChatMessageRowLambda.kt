/*
 * Draws one row of a lazy chat list. From the item index it picks the message in the immutable
 * list, marks it as the target when its id matches, and decides whether the avatar shows. It then
 * hands all of this to ChatMessageContent, along with the shared audio record cache, the
 * callbacks, the player command handler, the selection state and the shimmer.
 */
package app.chat

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.valentinilk.shimmer.Shimmer
import fr.syvator.app.domain.entities.chat.ChatMessage
import fr.syvator.app.domain.entities.message.TargetMessage
import fr.syvator.app.ui.chat.ChatMessageCallbacks
import fr.syvator.app.ui.chat.ChatMessageContent
import androidx.compose.runtime.State
import fr.syvator.app.domain.entities.patient.ObservationSession
import fr.syvator.app.ui.chat.PlayerCommand

class ChatMessageRowLambda(
    private val messages: kotlinx.collections.immutable.ImmutableList<ChatMessage>,
    private val target: TargetMessage?,
    private val audioRecords: AudioRecordStateCache,
    private val chatUiState: ChatMessageCallbacks,
    private val onClick: (PlayerCommand) -> Unit,
    private val selectionState: State<ObservationSession?>,
    private val notReadyForReply: Boolean,
    private val shimmer: Shimmer
) {
    @Composable
    operator fun invoke(itemScope: androidx.compose.foundation.lazy.LazyItemScope, index: Int) {
        // index must be within the bounds of messages, or the lookup throws
        // IndexOutOfBoundsException.
        val message = messages[index]
        // Messages are compared by id, not by identity, so a target built elsewhere still marks
        // the matching row.
        val isTarget = target?.id == message.id
        // The avatar shows only while the chat is ready for a reply and no observation is selected.
        val showAvatar = !notReadyForReply && selectionState.value == null
        // selectionState goes in as the State itself rather than its value, so ChatMessageContent
        // can read it and follow later changes.
        ChatMessageContent(
            message,
            audioRecords,
            chatUiState,
            onClick,
            selectionState,
            null, null,
            isTarget,
            showAvatar,
            shimmer
        )
    }
}
