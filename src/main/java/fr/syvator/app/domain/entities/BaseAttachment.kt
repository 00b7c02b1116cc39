/*
 * Exposes a CDN file's metadata. toImpl converts it to the parcelable implementation and isValid
 * checks it, each computed on every read by extension functions from the attachment package.
 */
package fr.syvator.app.domain.entities

import attachment.isValidAttachment
import attachment.toBaseAttachmentImpl

/**
 * A file held on the CDN.
 */
interface BaseAttachment {
    val filename: String?
    val sha1: String?
    val mimeType: String?
    val size: Long?
    val cdnUrl: String

    val toImpl: BaseAttachmentImpl
        get() = toBaseAttachmentImpl()

    val isValid: Boolean
        get() = isValidAttachment()
}
