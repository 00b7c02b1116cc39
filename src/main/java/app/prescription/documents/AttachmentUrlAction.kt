package app.prescription.documents

import fr.syvator.app.domain.entities.rx.PrescriptionAttachment

/**
 * An attachment row's second callback (AttachmentListItem, the row's icon button): [onAction] with
 * the row's attachment, as its first callback (AttachmentAction) hands the attachment on.
 */
class AttachmentUrlAction(
    val onAction: (Any?) -> Unit,
    val attachment: PrescriptionAttachment,
) : () -> Unit {
    override fun invoke() {
        onAction(attachment)
    }
}
