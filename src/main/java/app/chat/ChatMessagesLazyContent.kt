package app.chat

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.valentinilk.shimmer.Shimmer
import com.valentinilk.shimmer.shimmer
import fr.syvator.app.domain.entities.chat.ChatMessages
import fr.syvator.app.domain.entities.message.TargetMessage
import fr.syvator.app.domain.entities.patient.ObservationSession
import fr.syvator.app.ui.chat.ChatMessageCallbacks
import fr.syvator.app.ui.chat.PlayerCommand
import kotlinx.collections.immutable.toImmutableList

/**
 * The items of [ChatMessageItem]'s list (a reversed list: item 0 is the newest message): each
 * message's row ([ChatMessageRowLambda], the item content), under the sender's name
 * at the top of a run of another's messages (a press on it opens the sender); an older page on its
 * way is a shimmering place above the oldest message ([shimmer]), and a loaded chat
 * without messages shows its empty state ([ChatComposableLambdas]).
 */
internal class ChatMessagesLazyContent(
    private val chatMessages: ChatMessages,
    private val targetMessage: TargetMessage?,
    private val audioRecords: AudioRecordStateCache,
    private val viewModel: ChatMessageCallbacks,
    private val onAction: (PlayerCommand) -> Unit,
    private val playing: State<ObservationSession?>,
    private val notReadyForReply: Boolean,
    private val shimmer: Shimmer,
) : (LazyListScope) -> Unit {
    private val messages = chatMessages.messages.sortedByDescending { it.date }.toImmutableList()

    @OptIn(ExperimentalFoundationApi::class)
    override fun invoke(scope: LazyListScope) {
        val row = ChatMessageRowLambda(messages, targetMessage, audioRecords, viewModel, onAction, playing, notReadyForReply, shimmer)
        scope.items(messages.size) { index ->
            val message = messages[index]
            val sender = message.senderUser
            // One column: a reversed list would lay an item's own children out bottom up.
            Column {
                // The list is newest first: a run's top is followed by another sender's message.
                if (!message.isCurrent && sender != null && messages.getOrNull(index + 1)?.senderUser?.slug != sender.slug) {
                    Text(
                        text = sender.label,
                        style = MaterialTheme.typography.labelMedium,
                        fontWeight = FontWeight.Bold,
                        modifier = Modifier.padding(horizontal = 8.dp)
                            .combinedClickable(onClick = { viewModel.onMentionClicked(sender.slug) }),
                    )
                }
                row(this@items, index)
            }
        }
        if (chatMessages.init && chatMessages.loading && messages.isNotEmpty()) {
            scope.item {
                Box(
                    Modifier.padding(8.dp).fillMaxWidth(0.6f).height(40.dp).shimmer(shimmer)
                        .background(MaterialTheme.colorScheme.surfaceVariant, MaterialTheme.shapes.medium),
                )
            }
        }
        if (chatMessages.init && !chatMessages.loading && messages.isEmpty()) {
            scope.item(content = ChatComposableLambdas.emptyStateLambda)
        }
    }
}
