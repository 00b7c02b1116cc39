package app.navigation

import android.content.DialogInterface
import fr.syvator.app.ui.chat.ChatViewModel3

class DialogDismissListener(
    private val callback: (ChatViewModel3.FileToUpload, Boolean) -> Unit,
    private val item: ChatViewModel3.FileToUpload,
) : DialogInterface.OnClickListener {
    /**
     * This always reports false for the item, whichever button index was clicked.
     */
    override fun onClick(di: DialogInterface, i: Int) {
        callback(item, false)
    }
}
