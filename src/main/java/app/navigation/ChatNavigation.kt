package app.navigation

import androidx.navigation.NavController
import app.ui.ChatLoaderFragmentArgs
import fr.syvator.app.R
import fr.syvator.app.store.MessageStoreKey
import fr.syvator.app.ui.share.ResolvedShareData

/** Opens a chat from another screen. */
object ChatNavigation {

    /**
     * Opens the chat of [key] through the chat loader, with [text] handed on as shared text; a null
     * controller does nothing (as `ChatNavigator.openChatLoader`).
     */
    fun openWithText(navController: NavController?, key: MessageStoreKey, text: String) {
        navController?.navigate(
            R.id.chat_loader_fragment,
            ChatLoaderFragmentArgs(key.team, key.type, key.slug, ResolvedShareData.Primitive(text)).toBundle(),
        )
    }
}
