package fr.syvator.app.ui.chat

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import fr.syvator.app.R

/**
 * The chan details' "add member" choice: a user (through the user search) or members from the
 * chan's member settings. Picking one closes the dialog; the actions are set by the fragment that
 * shows it and are not kept across a re-creation.
 */
class ChatDetailsMemberAddDialog : DialogFragment() {
    var onAddUser: () -> Unit = {}
    var onAddMember: () -> Unit = {}

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val labels = arrayOf(
            getString(R.string.chat_details_add_member_dialog_user),
            getString(R.string.chat_details_add_member_dialog_members),
        )
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.chat_details_add_member_dialog_title)
            .setItems(labels) { _, which ->
                if (which == 0) onAddUser() else onAddMember()
            }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }
}
