/*
 * Shows a chat message's actions as a Compose bottom sheet and returns the user's choice to the
 * fragment that opened it. When the sheet is created it starts watching the chan for its store
 * key, and its content collects the view model's send permission as lifecycle-aware state. The
 * companion's sendModalResult is how a choice leaves the sheet. A reply posts only the message id
 * under the reply request key and pops back to the chat. Any other outcome is wrapped in an out
 * payload, posted under the modal request key, and followed by navigating up.
 */
package fr.syvator.app.ui.chat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.fragment.navArgs
import app.chat.BaseChatBottomSheet
import app.chat.ChatArgsViewModel
import app.chat.ChatMessageModalBottomSheetArgs
import app.chat.MessageActionType
import app.chat.MessageModalOutPayload
import app.flow.getNavigationController
import app.form.pager.AppTheme
import app.navigation.ChatNavigator
import app.store.toTeamStoreKey

class ChatMessageModalBottomSheet: BaseChatBottomSheet() {

    /**
     * Supplies the store key, the payload shown in the sheet, and the request keys the parent
     * listens on.
     */
    internal val args: ChatMessageModalBottomSheetArgs by navArgs()

    override val chatBinding by viewModels<ChatArgsViewModel>()

    companion object {
        fun sendModalResult(
            f: ChatMessageModalBottomSheet,
            messageId: String,
            reaction: String?,
            action: MessageActionType?,
        ) {
            // Built for every call but sent only in the non-reply branch; a reply sends just the
            // message id.
            val out =
                MessageModalOutPayload(
                    id = messageId,
                    react = reaction,
                    action = action,
                )
            // Without a navigation controller, no result is posted and the sheet stays open.
            val controller = f.getNavigationController() ?: return
            if (action == MessageActionType.Reply) {
                // A reply goes back to the single chat destination on the back stack
                controller.currentBackStack.value.singleOrNull { it.destination.id in ChatNavigator.chatDestinationIds }?.let {
                    f.parentFragmentManager.setFragmentResult(
                        f.args.parentFragmentRequestKeys.messageToReplyIdRequestKey,
                        bundleOf(
                            "message_store_key" to f.args.key,
                            "message_to_reply_id" to messageId
                        ),
                    )
                    // inclusive = false keeps the chat destination and removes only the entries
                    // above it.
                    controller.popBackStack(it.destination.id, inclusive = false)
                }
            } else {
                f.parentFragmentManager.setFragmentResult(
                    f.args.parentFragmentRequestKeys.messageModalRequestKey,
                    bundleOf(
                        "message_store_key" to f.args.key,
                        "message_modal_out_payload_result" to out,
                    ),
                )
                controller.navigateUp()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate, before onCreateView, so the view model is already watching this key's
        // chan when the content first collects canSendState.
        chatBinding.watchChan(args.key.toTeamStoreKey())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                val canSendState = chatBinding.canSendState.collectAsStateWithLifecycle()
                AppTheme(false) {
                    MessageModalScaffoldContent(
                        payload = args.payload,
                        bottomSheet = this@ChatMessageModalBottomSheet,
                        canSendState = canSendState,
                    )
                }
            }
        }
}
