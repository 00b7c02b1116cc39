/*
 * Dialog click listener that passes the stored upload item to the callback with false, whatever
 * button index is clicked.
 */
package app.navigation

import android.content.DialogInterface
import fr.syvator.app.ui.chat.ChatViewModel

class DialogDismissListener(
    private val callback: (ChatViewModel.FileToUpload, Boolean) -> Unit,
    private val item: ChatViewModel.FileToUpload,
) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        callback(item, false)
    }
}
