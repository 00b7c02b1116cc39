/*
 * For each index, builds a MessageClickAction for this message and hands it to setOnClick instead
 * of running it.
 */
package app.chat

import fr.syvator.app.domain.entities.chat.ChatMessage
import fr.syvator.app.ui.chat.ChatMessageCallbacks

class IndexedClickHandler(
	val setOnClick: (() -> Unit) -> Unit,
	val callbacks: ChatMessageCallbacks,
	val message: ChatMessage,
) : (Int) -> Unit {

	override operator fun invoke(index: Int) {
		val action = MessageClickAction(this.callbacks, this.message, index)
		setOnClick(action)
	}
}
