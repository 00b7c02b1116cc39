/*
 * Pairs a modal id with resolved share data so both travel as one Parcelable, which is the input
 * the share activity contract takes.
 */
package app.share

import android.os.Parcel
import android.os.Parcelable
import fr.syvator.app.ui.share.ResolvedShareData

data class ResolvedShareDataWrapper(
    val appModalId: String,
    val data: ResolvedShareData,
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * The string goes first, then the parcelable, and createFromParcel must read them in this same
     * order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.appModalId)
        dest.writeParcelable(this.data, flags)
    }

    class ResolvedShareDataWrapperCreator : Parcelable.Creator<ResolvedShareDataWrapper> {
        /**
         * A missing value in the parcel fails at the !! assertions, so a partially filled wrapper
         * is never built.
         */
        override fun createFromParcel(parcel: Parcel): ResolvedShareDataWrapper = ResolvedShareDataWrapper(
            parcel.readString()!!,
            parcel.readParcelable<ResolvedShareData>(ResolvedShareDataWrapper::class.java.classLoader)!!,
        )

        override fun newArray(size: Int): Array<ResolvedShareDataWrapper?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ResolvedShareDataWrapper> = ResolvedShareDataWrapperCreator()
    }
}
