/*
 * Describes a file to upload: name, byte size, content Uri and an optional expiration instant.
 */
package fr.syvator.app.domain.entities.cdn

import android.net.Uri
import fr.syvator.app.annotation.IsoInstant
import java.time.Instant

data class UploadFileRequest(
    val filename: String,
    val fileSize: Long,
    val uri: Uri,
    @param:IsoInstant
    val expiration: Instant? = null,
)
