/*
 * Carries a content Uri with its MIME type across Parcel boundaries. The Uri is written first,
 * then the type string, and the creator reads them back in that same order.
 */
package app.share

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

data class Media(val uri: Uri, val mimeType: String) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(this.uri, flags)
        dest.writeString(this.mimeType)
    }

    class MediaCreator : Parcelable.Creator<Media> {
        /**
         * A null Uri or type string in the parcel throws at the !! assertions.
         */
        override fun createFromParcel(parcel: Parcel): Media = Media(
            parcel.readParcelable<Uri>(Media::class.java.classLoader)!!,
            parcel.readString()!!,
        )

        override fun newArray(size: Int): Array<Media?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Media> = MediaCreator()
    }
}
