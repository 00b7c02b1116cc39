/*
 * Adapts two unrelated two-argument callbacks to one type, and the constructor used fixes kind.
 * The home fragment version renders its content with a composer, and the chat version forwards a
 * message modal payload to the chat view model.
 */
package app.conference

import androidx.compose.runtime.Composer
import androidx.fragment.app.Fragment
import app.chat.MessageModalOutPayload
import fr.syvator.app.store.MessageStoreKey
import fr.syvator.app.ui.exchange.chat.ExchangeChatAction
import fr.syvator.app.ui.exchange.chat.ExchangeChatFragment
import fr.syvator.app.ui.videoconferencing.home.VideoConferencingHomeFragment

class HomeEventHandler : Function2<Any, Any, Any?> {
    val kind: Int
    val target: Fragment

    constructor(target: ExchangeChatFragment) {
        kind = 1
        this.target = target
    }

    constructor(target: VideoConferencingHomeFragment, flag: Int) {
        kind = 0
        this.target = target
    }

    override fun invoke(p0: Any, p1: Any): Any? {
        when (kind) {
            0 -> {
                val composer: Composer = p0 as Composer
                (target as VideoConferencingHomeFragment).content(composer, bm.a_2.n(1))
                return Unit
            }
            else -> {
                // The store key and payload are wrapped in HandleMessageModalPayload and handled
                // by the chat view model. A different argument type fails the cast.
                val from: MessageStoreKey = p0 as MessageStoreKey
                val payload: MessageModalOutPayload = p1 as MessageModalOutPayload
                (target as ExchangeChatFragment).chatViewModel.handleEvent(ExchangeChatAction.HandleMessageModalPayload(from, payload))
                return Unit
            }
        }
    }
}
