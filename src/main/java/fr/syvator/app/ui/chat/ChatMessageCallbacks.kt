package fr.syvator.app.ui.chat

import app.chan.form.ChanLambda
import app.compose.ViewStateLambda
import app.chat.ChatEventHandler
import app.chat.NoOpAction
import app.chat.NoOpMessageLambda
import app.forms2.FormInitializer
import app.forms2.SurveyFormLambda
import app.prescription3.DispatchFunction1
import app.support.ChatUtils
import app.team.flows.ActionLambda
import app.ui.compose.FormBuilderAction
import app.ui.form.DefaultValueSupplier
import app.ui.form.GroupLambda
import fr.syvator.app.domain.entities.IMessages
import fr.syvator.app.domain.entities.chat.ChatMessage
import fr.syvator.app.domain.entities.message.TargetMessage
import module.FormBuilderLambda
import module.FormLambda

/**
 * Collection of callbacks and handlers for chat message interactions.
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
 */
class ChatMessageCallbacks(
    val onMessageClicked: (ChatMessage) -> Unit = ActionLambda(1),
    val replyTo: (ChatMessage) -> Unit = GroupLambda(2),
    val onExtraClicked: (ChatMessage) -> Unit = ChanLambda(2),
    val onMentionClicked: (String) -> Unit = FormInitializer(1),
    val scrollToTarget: (TargetMessage) -> Unit = SurveyFormLambda(1),
    val onMessageLongClicked: (ChatMessage) -> Unit = ChatEventHandler(0),
    val onReactionClicked: (ChatMessage) -> Unit = FormLambda(1),
    val onLoadMore: (IMessages.Direction) -> Unit = FormBuilderLambda(2),
    val resetConversation: () -> Unit = DefaultValueSupplier(1),
    val onToastTopBarClick: (ChatViewModel.ChatEvent) -> Unit = ViewStateLambda(3),
    val onOpenLongMessage: (String) -> Unit = DispatchFunction1(2),
    val onToggleObservation: (ChatMessage) -> Unit =  ChatUtils(3),
    val onVoteSelected: (ChatMessage, Int) -> Unit = NoOpMessageLambda(),
    val openUserList: (String) -> Unit = FormBuilderAction(1),
    val onLastReadMessageVisible: () -> Unit = NoOpAction(0),
)
