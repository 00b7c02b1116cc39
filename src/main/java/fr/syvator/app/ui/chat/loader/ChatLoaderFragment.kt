/*
 * Shows a Compose loading screen while ChatLoaderViewModel works out which chat screen applies,
 * then navigates there. onCreate asks the view model to resolve the chat from the team, type and
 * slug navigation arguments. onViewCreated collects the view model's destination events, and the
 * view model waits for this collector before it starts its checks. Each event picks a destination
 * id and an argument bundle, both built from this fragment's own arguments.
 */
package fr.syvator.app.ui.chat.loader

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navOptions
import fr.syvator.app.R
import app.chan.form.ChanJoinFragmentArgs
import app.chat2.ChatNoRightFragmentArgs
import app.ui.ChatLoaderFragmentArgs
import app.ui.HiltFragment
import fr.syvator.app.ui.chat.ChatFragmentArgs
import fr.syvator.app.ui.chat.setToolbarTitle
import fr.syvator.app.ui.exchange.chat.ExchangeChatPayload
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import java.io.Serializable

class ChatLoaderFragment : HiltFragment() {
    private val args: ChatLoaderFragmentArgs by navArgs()
    private val viewModel: ChatLoaderViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate, not onViewCreated, so a recreated view does not restart resolution;
        // ensureChat also cancels any earlier job.
        viewModel.ensureChat(args.team, args.type, args.slug)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = ComposeView(requireContext()).apply {
        setContent { ChatLoaderScreen() }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the app name replaces any title an earlier screen left in the
        // toolbar.
        setToolbarTitle(getString(R.string.app_name))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // CREATED keeps the collector alive for as long as the view exists, even while
            // stopped, so a destination event is not missed.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.events.collectLatest {
                    val fragment = when (it) {
                        ChatLoaderViewModel.State.Join -> R.id.chan_join_fragment
                        ChatLoaderViewModel.State.NoRight -> R.id.chat_no_right_fragment
                        is ChatLoaderViewModel.State.Exchange -> R.id.exchange_chat_fragment
                        ChatLoaderViewModel.State.Chat -> R.id.chat_fragment
                    }
                    val bundle = when (it) {
                        ChatLoaderViewModel.State.Join -> ChanJoinFragmentArgs(args.team, args.slug).toBundle()
                        ChatLoaderViewModel.State.NoRight -> ChatNoRightFragmentArgs(args.team, args.type, args.slug).toBundle()
                        is ChatLoaderViewModel.State.Exchange -> {
                            // Kind is TOP only when the opened slug is the top chan. For example,
                            // slug "general" with topChan "general" gives TOP, and any other slug
                            // gives SUB.
                            val payload = ExchangeChatPayload(args.team, it.topChan, it.subChan, if (args.slug == it.topChan) ExchangeChatPayload.Kind.TOP else ExchangeChatPayload.Kind.SUB, args.shareData)
                            Bundle().apply {
                                // Parcelable is tried first, then Serializable. The payload is
                                // stored under the "payload" key, and a payload class with neither
                                // interface throws.
                                if (Parcelable::class.java.isAssignableFrom(ExchangeChatPayload::class.java)) {
                                    putParcelable("payload", payload)
                                } else {
                                    if (!Serializable::class.java.isAssignableFrom(ExchangeChatPayload::class.java)) {
                                        throw UnsupportedOperationException(
                                            ExchangeChatPayload::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                                        )
                                    }
                                    putSerializable("payload", payload as Serializable)
                                }
                            }
                        }
                        ChatLoaderViewModel.State.Chat -> ChatFragmentArgs(args.team, args.type, args.slug, args.shareData).toBundle()
                    }
                    // Popping up to and including the loader removes it from the back stack, so
                    // Back skips this transient screen.
                    findNavController().navigate(fragment, bundle, navOptions { popUpTo(R.id.chat_loader_fragment) { inclusive = true } })
                }
            }
        }
    }
}
