/*
 * A closed set of user actions for the document tab, covering search, paging, and adding
 * attachments either from existing ones or from a content Uri.
 */
package app.prescription.documents

import android.net.Uri
import fr.syvator.app.domain.entities.rx.PrescriptionAttachment

sealed class DocumentTabAction {
    data class QueryChanged(
        val query: String
    ) : DocumentTabAction()

    data object LoadNextPage : DocumentTabAction()
    data class AppendAttachment(
        val attachment: PrescriptionAttachment
    ) : DocumentTabAction()

    data class UploadAttachment(
        val uri: Uri,
    ) : DocumentTabAction()
}
