/*
 * Share attachment usable as both a BaseAttachment and a Parcelable; fromAttachment converts any
 * other BaseAttachment into one.
 */
package fr.syvator.app.domain.entities.sharedfiles

import android.os.Parcelable
import fr.syvator.app.domain.entities.BaseAttachment
import kotlinx.parcelize.Parcelize

@Parcelize
data class SharedFilesAttachment(
    val name: String?,
    override val mimeType: String?,
    override val size: Long?,
    override val cdnUrl: String,
) : BaseAttachment, Parcelable {

    /**
     * As a body property, sha1 is outside the constructor, equals and Parcel data, and no shown
     * code sets it.
     */
    override var sha1: String? = null
        private set

    // The attachment's name doubles as its filename.
    override val filename: String? = name

    companion object {
        /**
         * The source's filename becomes name, which filename then mirrors; any sha1 on the source
         * is dropped.
         */
        fun fromAttachment(attachment: BaseAttachment): SharedFilesAttachment {
            return SharedFilesAttachment(attachment.filename, attachment.mimeType, attachment.size, attachment.cdnUrl)
        }
    }
}
