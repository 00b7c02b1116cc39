/*
 * Carries the renew-series choice as a hand-written Parcelable that stores the single Boolean as
 * one int.
 */
package app.prescription

import android.os.Parcel
import android.os.Parcelable

data class PrescriptionRenewModalBottomResult(
    val renewSeries: Boolean,
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PrescriptionRenewModalBottomResult> =
            object : Parcelable.Creator<PrescriptionRenewModalBottomResult> {
                override fun createFromParcel(parcel: Parcel): PrescriptionRenewModalBottomResult {
                    // Reads back the one int that writeToParcel writes, so the two must stay in
                    // step; any non-zero value reads as true.
                    return PrescriptionRenewModalBottomResult(parcel.readInt() != 0)
                }

                override fun newArray(size: Int): Array<PrescriptionRenewModalBottomResult?> {
                    return arrayOfNulls(size)
                }
            }
    }
    
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes 1 for true and 0 for false.
        dest.writeInt(if (renewSeries) 1 else 0)
    }
}
