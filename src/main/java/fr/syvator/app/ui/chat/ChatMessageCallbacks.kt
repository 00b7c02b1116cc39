package fr.syvator.app.ui.chat

import app.ui2.PlSnackbarEvent
import fr.syvator.app.domain.entities.IMessages
import fr.syvator.app.domain.entities.chat.ChatMessage
import fr.syvator.app.domain.entities.message.TargetMessage

/**
 * Collection of callbacks and handlers for chat message interactions. Each one does nothing unless
 * given.
 *
 * @property onMessageClicked A callback for when a message is clicked.
 * @property replyTo A callback for replying to a message.
 * @property onExtraClicked A callback for handling extra actions on a message.
 * @property onMentionClicked A callback for handling a message mention.
 * @property scrollToTarget A callback to scroll to a specific message.
 * @property onMessageLongClicked A callback for handling a long click on a message.
 * @property onReactionClicked A callback for handling a reaction to a message.
 * @property onLoadMore A callback for loading more messages.
 * @property resetConversation A callback for resetting the conversation.
 * @property onToastTopBarClick A callback for handling toast top bar clicks.
 * @property onOpenLongMessage A callback for opening a long message.
 * @property onToggleObservation A callback for toggling the observation state of a message.
 * @property onVoteSelected A callback for handling poll voting.
 * @property openUserList A callback for opening the user list.
 * @property onLastReadMessageVisible A callback for when the last read message becomes visible.
 * @property onSnackbarEventConsumed A callback for when the chat's snackbar has shown its event.
 */
class ChatMessageCallbacks(
    val onMessageClicked: (ChatMessage) -> Unit = {},
    val replyTo: (ChatMessage) -> Unit = {},
    val onExtraClicked: (ChatMessage) -> Unit = {},
    val onMentionClicked: (String) -> Unit = {},
    val scrollToTarget: (TargetMessage) -> Unit = {},
    val onMessageLongClicked: (ChatMessage) -> Unit = {},
    val onReactionClicked: (ChatMessage) -> Unit = {},
    val onLoadMore: (IMessages.Direction) -> Unit = {},
    val resetConversation: () -> Unit = {},
    val onToastTopBarClick: (ChatViewModel.InputNotice) -> Unit = {},
    val onOpenLongMessage: (String) -> Unit = {},
    val onToggleObservation: (ChatMessage) -> Unit = {},
    val onVoteSelected: (ChatMessage, Int) -> Unit = { _, _ -> },
    val openUserList: (String) -> Unit = {},
    val onLastReadMessageVisible: () -> Unit = {},
    val onSnackbarEventConsumed: (PlSnackbarEvent) -> Unit = {},
)
