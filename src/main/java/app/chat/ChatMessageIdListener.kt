/*
 * Function object that ignores the store key and asks the ChatFragment to edit the message with
 * the given id.
 */
package app.chat

import fr.syvator.app.store.MessageStoreKey
import fr.syvator.app.ui.chat.ChatFragment

class ChatMessageIdListener(val fragment: ChatFragment) : (MessageStoreKey, String) -> Unit {
    override fun invoke(key: MessageStoreKey, messageId: String) {
        fragment.editMessage(messageId)
    }
}
