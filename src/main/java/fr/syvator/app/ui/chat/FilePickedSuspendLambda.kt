/*
 * Wraps a picked file's URI, MIME type and filename in a FileToUpload, with its fourth argument
 * set to false, and emits it to pendingSends.
 */
package fr.syvator.app.ui.chat

import android.net.Uri

/**
 * Emits the picked file into [ChatViewModel.pendingSends].
 */
suspend fun ChatViewModel.emitFilePicked(
    uri: Uri,
    mimeType: String,
    filename: String,
) {
    pendingSends.emit(
        ChatViewModel.FileToUpload(
            uri,
            mimeType,
            filename,
            false,
        ),
    )
}
