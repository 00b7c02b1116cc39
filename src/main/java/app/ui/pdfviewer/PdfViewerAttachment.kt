/*
 * Attachment record for the PDF viewer that implements Parcelable by hand. writeToParcel and
 * createFromParcel must visit fields in the same order; changing one without the other misreads
 * every later field.
 */
package app.ui.pdfviewer

import android.os.Parcel
import android.os.Parcelable
import fr.syvator.app.domain.entities.BaseAttachment

data class PdfViewerAttachment(
    override val filename: String?,
    override val sha1: String? = null,
    override val mimeType: String?,
    override val size: Long? = null,
    override val cdnUrl: String,
    val previewUrl: String? = null,
) : BaseAttachment, Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(filename)
        dest.writeString(sha1)
        dest.writeString(mimeType)

        // Handling nullable Long
        if (size == null) {
            // Example: a null size writes just 0, while a size of 2048 writes 1 and then the long
            // 2048.
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(size)
        }

        dest.writeString(cdnUrl)
        dest.writeString(previewUrl)
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PdfViewerAttachment> {
        override fun createFromParcel(parcel: Parcel): PdfViewerAttachment {
            return PdfViewerAttachment(
                filename = parcel.readString(),
                sha1 = parcel.readString(),
                mimeType = parcel.readString(),
                size = if (parcel.readInt() == 0) null else parcel.readLong(), // Read nullable Long
                cdnUrl = parcel.readString()!!,
                previewUrl = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PdfViewerAttachment?> {
            return arrayOfNulls(size)
        }
    }
}
