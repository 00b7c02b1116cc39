/*
 * Holds a member's display-as flag and role list, with Parcelable written by hand.
 */
package fr.syvator.app.domain.entities.chan

import android.os.Parcel
import android.os.Parcelable

data class ChanMemberOptions(
    val displayAs: Boolean,
    val roles: List<String>
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The Boolean goes out as 1 or 0, and createFromParcel must read the fields in this same
        // order.
        dest.writeInt(if (displayAs) 1 else 0)
        dest.writeStringList(roles)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ChanMemberOptions> {
        override fun createFromParcel(parcel: Parcel): ChanMemberOptions {
            // Any nonzero int reads as true, and a null list becomes empty.
            return ChanMemberOptions(parcel.readInt() != 0, parcel.createStringArrayList().orEmpty())
        }

        override fun newArray(size: Int): Array<ChanMemberOptions?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as the static field that Parcelable lookup needs.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ChanMemberOptions> = Creator()
    }
}
