/*
 * Turns an ExchangeChatFragment into a two-argument callback: each observation message is
 * dispatched to the fragment's chat view model as AddObservationMessage, and the store key
 * argument is ignored.
 */
package app.navigation

import fr.syvator.app.domain.entities.patient.ObservationMessage
import fr.syvator.app.store.MessageStoreKey
import fr.syvator.app.ui.exchange.chat.ChatAction
import fr.syvator.app.ui.exchange.chat.ExchangeChatFragment

internal class ExchangeChatMessageCallback(
    private val fragment: ExchangeChatFragment
) : (MessageStoreKey, ObservationMessage) -> Unit {
    override fun invoke(p1: MessageStoreKey, p2: ObservationMessage) {
        fragment.getChatViewModel().dispatch(ChatAction.AddObservationMessage(p2))
    }
}
