/*
 * Makes an external-connection record passable between Android components through Parcel.
 * writeToParcel and Creator.createFromParcel must read and write fields in the same order, with a
 * leading flag for the nullable Boolean.
 */
package fr.syvator.app.domain.entities.prescription

import android.os.Parcel
import android.os.Parcelable

data class RxExternalConnection(
    val canRenew: Boolean?,
    val system: String?,
    val patient: String?,
): Parcelable
{
    override fun writeToParcel(dest: Parcel, flags: Int)
    {
        // Presence flag for canRenew: null writes only 0, while false writes 1 then 0.
        dest.writeInt(if (canRenew == null) 0 else 1)
        if (canRenew != null) dest.writeInt(if (canRenew) 1 else 0)
        dest.writeString(system)
        dest.writeString(patient)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<RxExternalConnection>
    {
        override fun createFromParcel(parcel: Parcel): RxExternalConnection
        {
            // The first int read is the presence flag, so the second int is read only when it is
            // nonzero.
            return RxExternalConnection(
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<RxExternalConnection?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RxExternalConnection> = Creator()
    }
}
