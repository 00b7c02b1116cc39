/*
 * Hosts the join screen for the chan named by the navigation args' team and slug. onCreate asks
 * the view model to open that chat, the Compose view renders its UI state, and a coroutine tied to
 * the view lifecycle copies the chan name into the toolbar. A join click goes through join to the
 * view model, and deleteMessage navigates to the chat loader for a key and drops this screen from
 * the back stack.
 */
package fr.syvator.app.ui.chan

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navOptions
import app.chan.form.ChanJoinFragmentArgs
import app.chan.form.ChanJoinFragmentBase
import app.ui.ChatLoaderFragmentArgs
import fr.syvator.app.R
import fr.syvator.app.navigation.ChatType
import fr.syvator.app.domain.entities.IFullChan
import fr.syvator.app.store.MessageStoreKey
import fr.syvator.app.store.TeamStoreKey
import fr.syvator.app.ui.chat.setToolbarTitle
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.form.pager.AppTheme

class ChanJoinFragment(
) : ChanJoinFragmentBase() {
    val navArgs: ChanJoinFragmentArgs by navArgs()
    override val viewModel: ChanJoinViewModel by viewModels()

    override fun onCreate(savedInstanceState:Bundle?) {
        super.onCreate(savedInstanceState)
        // Placed in onCreate rather than onCreateView so the chat is opened once per fragment
        // instance, not again each time the view is recreated.
        viewModel.openChat(
            MessageStoreKey(navArgs.team, ChatType.CHAN, navArgs.slug)
        )
    }

    override fun onCreateView(inflater:LayoutInflater, container:ViewGroup?, savedInstanceState:Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                // collectAsState recomposes ChanJoinContent on each UiState the flow emits.
                val uiState = viewModel.uiStateFlow.collectAsState()
                AppTheme(false) {
                    ChanJoinContent(this@ChanJoinFragment, uiState)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiStateFlow.collectLatest {
                // Uses the app name while the state holds no chan.
                setToolbarTitle(it.chan?.name ?: getString(R.string.app_name))
            }
        }
    }

    override fun deleteMessage(key:MessageStoreKey) {
        findNavController().navigate(
            R.id.chat_loader_fragment,
            ChatLoaderFragmentArgs(key.team, key.type, key.slug, null).toBundle(),
            navOptions {
                // Remove this screen from the back stack once the chat is opened
                popUpTo(R.id.chan_join_fragment) { inclusive = true }
            }
        )
    }

    /** The join card's click: joins, requests or cancels the request for the chan of the args. */
    fun join(chan: IFullChan) {
        // Built from the same team and slug as the chat key opened in onCreate.
        viewModel.join(chan, TeamStoreKey(navArgs.team, navArgs.slug))
    }

    override fun editMessage(messageId:String) {
    }
}
