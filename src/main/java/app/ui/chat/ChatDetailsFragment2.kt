package app.ui.chat

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import fr.syvator.app.ui.chat.details.ChatDetailsViewModel

/**
 * A chat-details dialog that runs [onDismiss] when it is closed from its own action.
 *
 * Serves app/ui/attachment/ActionDispatcher kind 4, which calls [onDismiss] and then dismisses
 * the dialog, and app/ui/attachment/ActionDispatcher2 kind 2, which refreshes [viewModel] and then dismisses it (the
 * chat details' view model, its parent fragment's).
 */
class ChatDetailsFragment2 : DialogFragment() {
    /** Run before the dialog is dismissed; does nothing until a caller sets it. */
    var onDismiss: () -> Unit = {}

    /** The chat details' view model, shared with the details fragment that shows this dialog. */
    val viewModel: ChatDetailsViewModel by viewModels(ownerProducer = { requireParentFragment() })
}
