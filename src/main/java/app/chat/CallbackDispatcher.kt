/*
 * Zero-argument adapter that passes the stored object to the stored callback: kind 0 treats both
 * as player-command types, and every other kind treats them as attachment types.
 */
package app.chat

import fr.syvator.app.domain.entities.BaseAttachment
import fr.syvator.app.ui.chat.PlayerCommand

class CallbackDispatcher(
	val callback: Function1<*, Unit>,
	val viewModelStoreOwner: Any,
	val kind: Int,
) : () -> Unit {
	override fun invoke() {
		when(kind) {
			KIND_PLAYER_COMMAND -> {
				(callback as (PlayerCommand) -> Unit).invoke(viewModelStoreOwner as PlayerCommand)
			}
			else -> {
				(callback as (BaseAttachment) -> Unit).invoke(viewModelStoreOwner as BaseAttachment)
			}
		}
	}

	companion object {
		private const val KIND_PLAYER_COMMAND: Int = 0
	}
}
