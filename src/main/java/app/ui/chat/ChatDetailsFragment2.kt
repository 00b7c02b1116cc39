package app.ui.chat

import androidx.fragment.app.DialogFragment

/**
 * A chat-details dialog that runs [onDismiss] when it is closed from its own action.
 *
 * Serves app/ui/attachment/ActionDispatcher kind 4, which calls [onDismiss] and then dismisses
 * the dialog; nothing else is known of it.
 */
class ChatDetailsFragment2 : DialogFragment() {
    /** Run before the dialog is dismissed; does nothing until a caller sets it. */
    var onDismiss: () -> Unit = {}
}
