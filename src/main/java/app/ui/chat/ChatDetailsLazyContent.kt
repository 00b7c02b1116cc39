/*
 * Builds the chat details list as a LazyListScope block with a header, an optional settings item,
 * the notification item and the details content, in that order. It is a function object, so it can
 * be passed wherever a LazyListScope receiver block is expected.
 */
package app.ui.chat

import androidx.compose.foundation.lazy.LazyListScope
import fr.syvator.app.domain.entities.ChanModule
import fr.syvator.app.domain.entities.FullChan

class ChatDetailsLazyContent(
    private val chat: FullChan,
    private val callbacks: ChatDetailsCallbacks2,
    private val actions: ChanDetailsUiState,
    private val onRequestModerator: () -> Unit,
    private val favorite: Boolean,
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) = with(scope) {
        item { ChanDetailsHeaderItem(chat, callbacks) }
        // Settings are shown only to moderators, and never for chans whose module is EXCHANGE.
        if (chat.isModerator && chat.module != ChanModule.EXCHANGE) {
            item {
                ChanSettingsItem(
                    chat = chat,
                    actions = actions,
                    onRequestModerator = onRequestModerator
                )
            }
        }
        item {
            ChanNotificationItem(
                chat = chat,
                actions = actions,
                callbacks = callbacks
            )
        }
        item {
            ChatDetailsItemContent(
                chat = chat,
                favorite = favorite,
                actions = actions,
                callbacks = callbacks
            )
        }
    }
}
