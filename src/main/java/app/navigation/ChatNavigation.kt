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
    /**
     * Opens the chat of [key] through the chat loader with nothing shared (the exchange chat's
     * "open chat" action, `ChatActionLambda` kind 0; as [openWithText] without
     * its text); a null controller does nothing.
     */
    fun open(navController: NavController?, key: MessageStoreKey) {
        navController?.navigate(
            R.id.chat_loader_fragment,
            ChatLoaderFragmentArgs(key.team, key.type, key.slug, null).toBundle(),
        )
    }

    fun openWithText(navController: NavController?, key: MessageStoreKey, text: String) {
        navController?.navigate(
            R.id.chat_loader_fragment,
            ChatLoaderFragmentArgs(key.team, key.type, key.slug, ResolvedShareData.Primitive(text)).toBundle(),
        )
    }
}
