package app.prescription.documents

import fr.syvator.app.domain.entities.rx.PrescriptionAttachment

/**
 * Maps an attachment (and its index) to its slug.
 */
class AttachmentSlugMapper : Function2<Int, PrescriptionAttachment, String> {
    /**
     * Index is ignored; attachments sharing a slug map to equal keys.
     */
    override fun invoke(index: Int, attachment: PrescriptionAttachment): String = attachment.slug
}
