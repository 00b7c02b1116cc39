package app.chat

import fr.syvator.app.domain.entities.chat.ChatMessage
import fr.syvator.app.ui.chat.ChatMessageCallbacks

class IndexedClickHandler(
	val setOnClick: (() -> Unit) -> Unit,
	val items: ChatMessageCallbacks,
	val rowContentCallback: ChatMessage,
) : (Int) -> Unit {

	/**
	 * Builds the action for this index and passes it on without running it.
	 */
	override operator fun invoke(index: Int) {
		val action = MessageClickAction(this.items, this.rowContentCallback, index)
		setOnClick(action)
	}
}
