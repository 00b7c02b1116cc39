package attachments

import fr.syvator.app.domain.entities.BaseAttachment

/** What the document viewers (AttachmentOpener) can open. */
object AttachmentConverter {

    /**
     * Every viewer loads the attachment from its CDN address, so one without a CDN address
     * (BaseAttachment.isValid false) cannot open; the sources name no media type the viewers refuse.
     */
    fun isSupported(attachment: BaseAttachment): Boolean = attachment.isValid
}
