/*
 * Handles a tapped action in the message modal sheet. The Reminder action navigates to the
 * reminder screen for the message. Every other action goes back to the caller as the sheet's modal
 * result, together with the payload's message id.
 */
package app.chat

import androidx.navigation.navOptions
import app.navigation.ChatNavigator
import fr.syvator.app.ui.chat.ChatMessageModalBottomSheet
import fr.syvator.app.ui.chat.MessageModalInPayload
import fr.syvator.app.ui.chat.MessageReminderPayload
import app.flow.getNavigationController
import app.chat.ChatNavOptions as ChatReminderNavOptions

class MessageModalItemHandler(
    private val sheet: ChatMessageModalBottomSheet,
    private val payload: MessageModalInPayload,
) : Function1<MessageActionType, kotlin.Unit> {
    override fun invoke(item: MessageActionType) {
        if (item == MessageActionType.Reminder) {
            val viewModel = sheet.chatBinding
            // The message is looked up again by the sheet's key and message id. If it is missing,
            // or if the nav controller or chat destination id cannot be found, the tap does
            // nothing.
            val msg =
                viewModel.messageRepository.findMessage(sheet.args.key, sheet.args.payload.messageId)
                    ?: return
            val nav = sheet.getNavigationController() ?: return
            val chatId = ChatNavigator.findChatDestinationId(nav) ?: return
            nav.navigate(
                ChatMessageReminderAction(
                    sheet.args.key,
                    MessageReminderPayload(
                        msg.id,
                        msg.date,
                        msg.pin?.reminder,
                    ),
                ),
                navOptions(ChatReminderNavOptions(chatId)),
            )
        } else {
            ChatMessageModalBottomSheet.sendModalResult(sheet, payload.messageId, null, item)
        }
    }
}
