package fr.syvator.app.ui.chat

import app.storage.FileCacheManager
import fr.syvator.app.ui.chat.ChatViewModel.FileToUpload as Attachment
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.update

/**
 * The view model's attachment removal as a function value (arity, owner, name, signature and flags
 * describe that reference). The receiver must be a ChatViewModel, or invoke throws
 * ClassCastException.
 */
class RemoveAttachmentFunction(
    arity: Int,
    private val receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : (Attachment) -> Unit {
    override fun invoke(attachment: Attachment) {
        val viewModel = receiver as ChatViewModel
        // Every queued file sharing this URI is dropped, not just the first match.
        viewModel._uiState.update { state ->
            state.copy(filesToUpload = state.filesToUpload.filter { it.uri != attachment.uri }.toImmutableList())
        }
        // Only cache URIs are deleted from storage. Other files just leave the queue.
        if (FileCacheManager.isCacheUri(attachment.uri)) {
            viewModel.fileManager.deleteFile(false, attachment.uri)
        }
    }
}
