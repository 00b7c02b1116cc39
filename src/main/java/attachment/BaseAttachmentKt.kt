package attachment

import fr.syvator.app.domain.entities.BaseAttachment
import fr.syvator.app.domain.entities.BaseAttachmentImpl

fun BaseAttachment.toBaseAttachmentImpl(): BaseAttachmentImpl =
    BaseAttachmentImpl(filename, sha1, mimeType, size, cdnUrl)

/**
 * An attachment can be opened once it has a CDN address.
 */
fun BaseAttachment.isValidAttachment(): Boolean = cdnUrl.isNotBlank()
