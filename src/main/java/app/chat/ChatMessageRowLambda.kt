package app.chat

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.valentinilk.shimmer.Shimmer as ShimmerParams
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
    private val actions: AudioRecordStateCache,
    private val chatUiState: ChatMessageCallbacks,
    private val onClick: (PlayerCommand) -> Unit,
    private val selectionState: State<ObservationSession?>,
    private val highlighted: Boolean,
    private val dismissState: ShimmerParams
) {
    @Composable
    operator fun invoke(itemScope: androidx.compose.foundation.lazy.LazyItemScope, index: Int) {
        val message = messages[index]
        // Only the message whose id equals the target's id is flagged as the target.
        val isTarget = target?.id == message.id
        // Any highlight or any selection turns dismiss off for this row.
        val dismiss = !highlighted && selectionState.value == null
        ChatMessageContent(
            message,
            actions,
            chatUiState,
            onClick,
            selectionState,
            null, null,
            isTarget,
            dismiss,
            dismissState
        )
    }
}
