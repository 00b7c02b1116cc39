/*
 * Declares the closed set of chat actions as data classes, so equal fields mean equal actions.
 * Three of the five cases carry a MessageStoreKey; SetCurrentTab and AddObservationMessage carry
 * only their own value.
 */
package fr.syvator.app.ui.exchange.chat

import fr.syvator.app.domain.entities.message.TargetMessage
import fr.syvator.app.domain.entities.patient.ObservationMessage
import fr.syvator.app.store.MessageStoreKey
import app.navigation.ChatTab
import app.chat.MessageModalOutPayload

sealed class ChatAction {
    data class SetCurrentTab(val tab: ChatTab) : ChatAction()
    data class SetTargetMessage(val key: MessageStoreKey, val targetMessage: TargetMessage) : ChatAction()
    data class SetMessageToReply(val key: MessageStoreKey, val messageId: String) : ChatAction()
    data class HandleMessageModalPayload(val key: MessageStoreKey, val payload: MessageModalOutPayload) : ChatAction()
    data class AddObservationMessage(val message: ObservationMessage) : ChatAction()
}
