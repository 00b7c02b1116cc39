/*
 * Forwards a picked file's URI and optional name to the chat view model as a shared file.
 */
package app.chat

import android.net.Uri
import fr.syvator.app.ui.chat.ChatViewModel

/** Passes a picked file to [ChatViewModel.addSharedFile] **/
class AttachmentPickHandler(private val viewModel: ChatViewModel) :
    (Uri, String?) -> Unit {
    override fun invoke(uri: Uri, name: String?) {
        viewModel.addSharedFile(uri, name)
    }
}
