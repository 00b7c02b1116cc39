/*
 * Value of one attachment field: the file to upload plus its upload status.
 */
package app.videoconference

import fr.syvator.app.domain.entities.cdn.UploadFileRequest
import results.FileOpProgress

data class VcAttachmentFieldData(
    val file: UploadFileRequest,
    val progress: FileOpProgress?,
    val uploadDone: Boolean,
    val uploadFailed: Boolean?
)
