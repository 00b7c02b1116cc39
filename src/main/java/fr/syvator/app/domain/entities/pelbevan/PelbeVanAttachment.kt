package fr.syvator.app.domain.entities.pelbevan

import android.os.Parcelable
import fr.syvator.app.domain.entities.BaseAttachment
import kotlinx.parcelize.Parcelize

/**
 * A file of a PelbeVan action, held on the CDN.
 */
@Parcelize
data class PelbeVanAttachment(
    override val filename: String?,
    override val sha1: String?,
    override val mimeType: String?,
    override val size: Long?,
    override val cdnUrl: String,
) : BaseAttachment, Parcelable
