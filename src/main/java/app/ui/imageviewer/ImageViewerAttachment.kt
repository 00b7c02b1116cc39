package app.ui.imageviewer

import android.os.Parcelable
import fr.syvator.app.domain.entities.BaseAttachment
import kotlinx.parcelize.Parcelize

/**
 * Attachment shown in the image viewer.
 */
@Parcelize
data class ImageViewerAttachment(
    override val filename: String?,
    override val sha1: String? = null,
    override val mimeType: String? = null,
    override val size: Long? = null,
    override val cdnUrl: String,
    val previewUrl: String? = null,
    val lowResCdnUrl: String? = null,
) : BaseAttachment, Parcelable
