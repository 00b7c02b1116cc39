/*
 * Holds the destination the user picked and the share data to send there. It is parceled so it can
 * come back in a result intent, where the contract reads it under the payload key.
 */
package app.share

import android.os.Parcel
import android.os.Parcelable
import fr.syvator.app.ui.share.ResolvedShareData
import fr.syvator.app.ui.share.ShareTarget

data class ShareActivityOutputPayload(
    val destination: ShareTarget,
    val shareData: ResolvedShareData,
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * The destination is written first, then the data, and createFromParcel reads them back in
     * that order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(this.destination, flags)
        dest.writeParcelable(this.shareData, flags)
    }

    class ShareActivityOutputPayloadCreator : Parcelable.Creator<ShareActivityOutputPayload> {
        /**
         * Both reads use this class's class loader, and a null in either slot throws at !!.
         */
        override fun createFromParcel(parcel: Parcel): ShareActivityOutputPayload = ShareActivityOutputPayload(
            parcel.readParcelable<ShareTarget>(ShareActivityOutputPayload::class.java.classLoader)!!,
            parcel.readParcelable<ResolvedShareData>(ShareActivityOutputPayload::class.java.classLoader)!!,
        )

        override fun newArray(size: Int): Array<ShareActivityOutputPayload?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShareActivityOutputPayload> = ShareActivityOutputPayloadCreator()
    }
}
