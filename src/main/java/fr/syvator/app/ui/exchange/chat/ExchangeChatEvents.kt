package fr.syvator.app.ui.exchange.chat

import fr.syvator.app.store.MessageStoreKey
import fr.syvator.app.domain.entities.message.TargetMessage
import app.chat.MessageModalOutPayload

/** What the exchange chat screen asks of the chat of one of its tabs (ChatEventHandler runs them). */
object ExchangeChatEvents {
    sealed class ChatEffect {
        /** What the message modal gave back for a message of the chat [key]. */
        data class HandleMessageModal(val key: MessageStoreKey, val payload: MessageModalOutPayload) : ChatEffect()
        data class SetMessageToReply(val key: MessageStoreKey, val messageId: String) : ChatEffect()
        data class SetTargetMessage(val targetMessage: TargetMessage) : ChatEffect()
        /** A conference to start in the chat [key]. */
        data class NewVisio(val key: MessageStoreKey?) : ChatEffect()
    }
}
