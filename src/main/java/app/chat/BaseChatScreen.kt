package app.chat

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.navOptions
import app.flow.getNavigationController
import app.ui.ChatLoaderFragmentArgs
import app.hilt.base.InjectableBottomSheet
import app.navigation.ChatNavigator
import fr.syvator.app.R
import fr.syvator.app.store.MessageStoreKey
import fr.syvator.app.ui.chat.ReactionHistoryEffect
import kotlinx.coroutines.launch

/**
 * Base of the chat's bottom sheets: follows the navigation effects that their chat view model
 * (app.chat.BaseChatViewModel) sends on chanFlow while the sheet is started.
 */
abstract class BaseChatScreen : InjectableBottomSheet() {

    abstract val chatBinding: BaseChatViewModel

    /** The navigation controller of the sheet; null when it is not in a navigation host. */
    val navigationController: NavController? get() = getNavigationController()

    /**
     * Back to the start: pops everything above the chat destination in the back stack, this sheet
     * included. Without a navigation controller or a chat destination, nothing happens.
     */
    open fun scrollToLastMessage() {
        navigationController?.let { controller ->
            ChatNavigator.findChatDestinationId(controller)?.let { controller.popBackStack(it, false) }
        }
    }

    /** Opens the chat's loader again for [key]. */
    open fun deleteMessage(key: MessageStoreKey) {
        navigationController?.navigate(
            R.id.chat_loader_fragment,
            ChatLoaderFragmentArgs(key.team, key.type, key.slug, null).toBundle(),
            navOptions { launchSingleTop = true },
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                chatBinding.chanFlow.collect { effect ->
                    when (effect) {
                        ReactionHistoryEffect.NavigateToStartDestination -> scrollToLastMessage()
                        is ReactionHistoryEffect.NavigateToLoader -> deleteMessage(effect.key)
                        ReactionHistoryEffect.PopBackStack -> navigationController?.popBackStack()
                    }
                }
            }
        }
    }
}
