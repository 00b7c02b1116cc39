/*
 * Adapts a prescription attachment to BaseAttachment, giving name as filename and using the
 * imported extension functions for conversion and validity checks.
 */
package fr.syvator.app.domain.entities.rx

import attachment.isValidAttachment
import attachment.toBaseAttachmentImpl

import fr.syvator.app.domain.entities.BaseAttachment
import fr.syvator.app.domain.entities.BaseAttachmentImpl

data class PrescriptionAttachment(
    val slug: String,
    val name: String,
    val isArchived: Boolean,
    override val sha1: String?,
    override val mimeType: String?,
    override val size: Long?,
    override val cdnUrl: String,
) : BaseAttachment {
    override val filename: String
        get() = name

    override val toImpl: BaseAttachmentImpl
        get() = toBaseAttachmentImpl()

    /**
     * Evaluated again on each read rather than stored.
     */
    override val isValid: Boolean get() {
        return isValidAttachment()
    }
}
