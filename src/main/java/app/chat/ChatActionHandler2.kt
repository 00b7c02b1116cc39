/*
 * Two-argument adapter whose behaviour is fixed by the constructor that built it. The
 * callback-pair constructor renders action buttons through the given Composer. The view-model
 * constructor reacts to a message by launching ChatUtils with the store key's team, the message id
 * and an integer.
 */
package app.chat

import androidx.compose.runtime.Composer
import androidx.lifecycle.viewModelScope
import app.util.CodecLogUtils
import app.team.certification.CertificationHelper
import fr.syvator.app.domain.entities.chat.ChatMessage
import fr.syvator.app.store.MessageStoreKey
import fr.syvator.app.ui.chat.ChatViewModel as ChatViewModel3
import kotlinx.coroutines.launch

class ChatActionHandler2 private constructor(private val kind: Int, private val target: Any, private val viewModelStoreOwner: Any) : (Any?, Any?) -> Unit {
	constructor(callback: () -> Unit,
	            onClick: () -> Unit) : this(KIND_CONTENT, callback, onClick)

	constructor(viewModel: ChatViewModel3,
	            onActiveClick: MessageStoreKey) : this(KIND_REACTION, viewModel, onActiveClick)

	override operator fun invoke(first: Any?, second: Any?) {
		// In the content branch the second argument is ignored; in the reaction branch it must be
		// an Int.
		if (kind != KIND_REACTION) {
			val k = first as Composer
			val s = CodecLogUtils.spreadBits(7)
			CertificationHelper.ActionButtons(target as () -> Unit,
				viewModelStoreOwner as () -> Unit,
				k,
				s)
		}
		else {
			val chatMessage = first as ChatMessage
			val intValue: Int = second as Int
			val messageStoreKey: MessageStoreKey = viewModelStoreOwner as MessageStoreKey
			val messageKey: String = chatMessage.id
			val viewModel: ChatViewModel3 = target as ChatViewModel3
			val clientId = messageStoreKey.team
			// viewModelScope ties this job to the view model, so it is cancelled when the view
			// model is cleared.
			viewModel.viewModelScope.launch {
				ChatUtils(viewModel,
						clientId,
						messageKey,
						intValue)()
			}
		}
	}

	companion object {
		private const val KIND_REACTION: Int = 0
		private const val KIND_CONTENT: Int = 1
	}
}
