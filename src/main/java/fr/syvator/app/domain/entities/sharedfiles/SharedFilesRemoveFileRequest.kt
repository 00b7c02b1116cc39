/*
 * Describes a file to remove from a share by its name, MIME type, size and CDN URL, all nullable.
 */
package fr.syvator.app.domain.entities.sharedfiles

import fr.syvator.app.domain.entities.BaseAttachment

data class SharedFilesRemoveFileRequest(
    val name: String?,
    val mimeType: String?,
    val size: Long?,
    val cdnUrl: String?
) {
    companion object {
        /**
         * Copies the attachment's filename into name; the other fields keep their names.
         */
        fun fromAttachment(attachment: BaseAttachment): SharedFilesRemoveFileRequest {
            return SharedFilesRemoveFileRequest(
                name = attachment.filename,
                mimeType = attachment.mimeType,
                size = attachment.size,
                cdnUrl = attachment.cdnUrl
            )
        }
    }
}
