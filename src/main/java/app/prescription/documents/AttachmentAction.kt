/*
 * Wraps the captured attachment in an AppendAttachment action and passes it to onAction each time
 * it is invoked.
 */
package app.prescription.documents

import fr.syvator.app.domain.entities.rx.PrescriptionAttachment

class AttachmentAction(
    val onAction: (DocumentTabAction) -> Unit,
    val attachment: PrescriptionAttachment,
) : Function0<Any?> {
    override fun invoke(): Any? {
        val action = DocumentTabAction.AppendAttachment(attachment)
        onAction.invoke(action)
        return Unit
    }
}
