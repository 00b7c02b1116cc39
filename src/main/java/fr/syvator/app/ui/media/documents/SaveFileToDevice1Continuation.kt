/*
 * Saves an attachment to the chosen Uri by wrapping it as an attachment source for the view model.
 */
package fr.syvator.app.ui.media.documents

import android.net.Uri
import fr.syvator.app.domain.entities.BaseAttachment

suspend fun saveFileToDevice(
    viewModel: DocumentViewModel,
    attachment: BaseAttachment,
    uri: Uri,
) {
    viewModel.saveFile(DocumentViewModel.AttachmentSource(attachment), uri)
}
