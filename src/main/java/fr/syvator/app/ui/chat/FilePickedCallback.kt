/*
 * Wraps one file request in a no-argument callback that hands it to openAttachment when invoked.
 */
package fr.syvator.app.ui.chat

class FilePickedCallback(
    private val viewModel: ChatInputCallbacks,
    private val request: ChatViewModel.FileToUpload,
) : () -> Unit {
    override fun invoke() {
        viewModel.openAttachment(request)
    }
}
