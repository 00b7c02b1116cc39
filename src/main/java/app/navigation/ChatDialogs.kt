package app.navigation

import android.content.Context
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import fr.syvator.app.R

/** The chat screens' confirmation dialogs. */
object ChatDialogs {
    /** Asks before a message is deleted; [onConfirm] runs on the positive button only. */
    fun showDeleteMessageDialog(context: Context, onConfirm: () -> Unit) {
        MaterialAlertDialogBuilder(context)
            .setTitle(R.string.chat_message_action_delete)
            .setPositiveButton(R.string.chat_message_action_delete) { _, _ -> onConfirm() }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}
