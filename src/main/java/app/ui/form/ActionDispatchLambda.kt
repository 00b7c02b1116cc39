/*
 * Adapts a (key, message) callback: each call dispatches a SetTargetMessage action carrying both
 * to the given fragment's exchange view model.
 */
package app.ui.form

import fr.syvator.app.domain.entities.message.TargetMessage
import fr.syvator.app.store.MessageStoreKey
import fr.syvator.app.ui.exchange.chat.ChatAction
import fr.syvator.app.ui.exchange.chat.ExchangeChatFragment

class ActionDispatchLambda(private val fragment: ExchangeChatFragment) :
    (MessageStoreKey, TargetMessage) -> Unit {
  override fun invoke(key: MessageStoreKey, targetMessage: TargetMessage) {
    fragment.exchangeViewModel.dispatch(
        ChatAction.SetTargetMessage(key, targetMessage),
    )
  }
}
