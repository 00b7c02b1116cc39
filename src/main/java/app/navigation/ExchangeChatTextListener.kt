/*
 * Each call navigates through the fragment's NavController to the chat named by the screen state's
 * chatKey, passing the given text along.
 */
package app.navigation

import app.nav.destinations.NavHelper
import fr.syvator.app.ui.chat.ChatScreenState
import fr.syvator.app.ui.exchange.chat.ExchangeChatFragment

class ExchangeChatTextListener(
    val fragment: ExchangeChatFragment,
    val state: ChatScreenState,
) : (String) -> Unit {
    override fun invoke(text: String) {
        ChatNavigation.openWithText(NavHelper.navControllerOf(fragment), state.chatKey, text)
    }
}
