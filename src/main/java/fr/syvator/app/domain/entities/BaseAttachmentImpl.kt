/*
 * Holds a CDN file's metadata as a parcelable data class, so an attachment can travel in bundles
 * through the generated parcel code.
 */
package fr.syvator.app.domain.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BaseAttachmentImpl(
    override val filename: String?,
    override val sha1: String?,
    override val mimeType: String?,
    override val size: Long?,
    override val cdnUrl: String,
) : BaseAttachment, Parcelable
