/*
 * Carries the team and an optional default name into the activity as a parcelable, written and
 * read as two strings in the same order.
 */
package app.fennetix

import android.os.Parcel
import android.os.Parcelable

data class FenneTixArgs(val team: String, val defaultName: String?) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(team)
        dest.writeString(defaultName)
    }

    companion object CREATOR : Parcelable.Creator<FenneTixArgs> {
        override fun createFromParcel(parcel: Parcel): FenneTixArgs {
            // The team must be non-null in the parcel; a null read throws here.
            return FenneTixArgs(parcel.readString()!!, parcel.readString())
        }

        override fun newArray(size: Int): Array<FenneTixArgs?> {
            return arrayOfNulls(size)
        }
    }


}
