/*
 * Displays a screen explaining why a chat cannot be used. On creation it asks the view model to
 * open the chat named by the navigation arguments. The Compose content renders the denial reason
 * from the view model's state, while a second collector, active only while the view is resumed,
 * copies the state's title into the toolbar. Deleting a message sends the user to the chat loader
 * for the same key, and editing is ignored.
 */
package fr.syvator.app.ui.chat.noright

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navOptions
import app.chat2.ChatNoRightFragmentArgs
import app.chat2.ChatNoRightScreen
import app.chat2.HiltFragmentBase
import fr.syvator.app.R
import fr.syvator.app.store.MessageStoreKey
import fr.syvator.app.ui.chat.BaseChatViewModel
import fr.syvator.app.ui.chat.setToolbarTitle
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.ui.ChatLoaderFragmentArgs
import app.form.pager.AppTheme

class ChatNoRightFragment : HiltFragmentBase() {

    private val navArgs by navArgs<ChatNoRightFragmentArgs>()
    override val viewModel by viewModels<NoRightViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once per fragment instance rather than on each view recreation, so the chat is not
        // reopened after a back-stack return rebuilds the view.
        viewModel.openChat(MessageStoreKey(navArgs.team, navArgs.type, navArgs.slug))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent {
            // Recomposes whenever the view model's state changes, so the reason updates once
            // switchChat fills it in.
            val uiState by viewModel.uiState.collectAsState()
            AppTheme(false) {
                ChatNoRightScreen(Modifier.fillMaxSize(), reason = uiState.noRightReason)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops below RESUMED and restarts on resume, so the toolbar is only
            // written while this screen is in front.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.uiState.collectLatest { uiState ->
                    setToolbarTitle(uiState.title ?: getString(R.string.app_name))
                }
            }
        }
    }

    override fun deleteMessage(key: MessageStoreKey) {
        // Reopens the same team, type and slug through the loader, with null as the fourth
        // argument; launchSingleTop avoids stacking a second loader if one is already on top.
        findNavController().navigate(
            R.id.chat_loader_fragment,
            ChatLoaderFragmentArgs(key.team, key.type, key.slug, null).toBundle(),
            navOptions { launchSingleTop = true },
        )
    }

    override fun editMessage(messageId: String) { /* nothing */
    }
}
