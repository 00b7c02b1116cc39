package fr.syvator.app.ui.chat.search

import fr.syvator.app.domain.entities.chat.ChatMessageDateDisplayMode
import fr.syvator.app.domain.entities.patient.ObservationSession
import fr.syvator.app.ui.chat.ChatMessageCallbacks
import fr.syvator.app.ui.chat.ChatMessageContent
import app.ui.search.ListItem as ListItems
import app.chat.AudioRecordStateCache as ChatActions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import fr.syvator.app.domain.entities.chat.ChatMessage
import fr.syvator.app.domain.entities.message.TargetMessage
import timber.log.Timber

/**
 * Renders one search result row. An item that is not a ListItems.Attachments draws nothing and is
 * only logged.
 */
class SearchMessageItemContent(
    private val actions: ChatActions,
    private val fragment: ChatSearchMessageFragment,
    private val observationSessionState: androidx.compose.runtime.MutableState<ObservationSession?>,
) {

    @Composable
    operator fun invoke(index: Int, item: ListItems) {
        run {
            // Any other item type gives null here and falls through to the logging branch.
            val message = (item as? ListItems.Attachments)?.message
            if (message != null) {
                // Each callback is remembered and only re-created when the fragment or message changes
                val fragment = this.fragment
                val onMessageClicked = remember(fragment, message) { { _: ChatMessage -> fragment.onMessageClicked(message) } }
                val onMessageLongClicked = remember(fragment, message) { { _: ChatMessage -> fragment.onMessageLongClicked(message) } }
                val onReplyTo = remember(fragment, message) { { _: ChatMessage -> fragment.onReplyTo(message) } }
                val onReactionClicked = remember(fragment, message) { { _: ChatMessage -> fragment.onReactionClicked(message) } }
                // The no-op handler captures nothing, so it is stored once and never re-created.
                val onNoOp = remember { { _: TargetMessage -> } }
                val onExtraClicked = remember(fragment, message) { { _: ChatMessage -> fragment.onExtraClicked(message) } }
                val onMentionClicked = remember(fragment, message) { { _: String -> fragment.onMentionClicked(message) } }
                // The vote handler does not capture message, so only a new fragment re-creates it.
                // Both of its arguments are passed through unchanged.
                val onVoteSelected = remember(fragment) { { first: ChatMessage, second: Int -> fragment.onVoteSelected(first, second) } }
                val openUserList = remember(fragment, message) { { _: String -> fragment.openUserList(message) } }
                // Every handler but the vote one has the same (ChatMessage) -> Unit type, so each
                // is passed by name: a swapped order would still compile but wire the wrong action.
                val callbacks = ChatMessageCallbacks(
                    onMessageClicked = onMessageClicked,
                    onMessageLongClicked = onMessageLongClicked,
                    replyTo = onReplyTo,
                    onReactionClicked = onReactionClicked,
                    scrollToTarget = onNoOp,
                    onExtraClicked = onExtraClicked,
                    onMentionClicked = onMentionClicked,
                    onVoteSelected = onVoteSelected,
                    openUserList = openUserList,
                )
                // The observation toggle is not part of ChatMessageCallbacks and is passed to
                // SearchMessageRow on its own.
                val onToggleObservation = remember(fragment, message) { { _: ChatMessage -> fragment.onToggleObservation(message) } }
                // Search results always show dates in FULL mode.
                val mode = ChatMessageDateDisplayMode.FULL
                SearchMessageRow(
                    message,
                    actions,
                    callbacks,
                    onToggleObservation,
                    observationSessionState,
                    Modifier,
                    mode,
                )
            } else {
                Timber.d("Misconfigured SearchList: Cannot cast item to SlDatasourceItem.Attachments")
            }
        }
    }
}
