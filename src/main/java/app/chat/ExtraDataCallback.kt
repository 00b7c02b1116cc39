/*
 * Click handler that removes its one extra-data item from the chat input.
 */
package app.chat

import fr.syvator.app.domain.entities.IMessage
import fr.syvator.app.ui.chat.ChatInputCallbacks

class ExtraDataCallback(
	val callback: ChatInputCallbacks,
	val extraData: IMessage.ExtraData,
) : Function0<Unit> {
	override fun invoke() {
		callback.removeExtra(extraData)
	}
}
