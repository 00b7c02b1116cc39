/*
 * Writes the team and the share type to a Parcel so they can be passed between Android components.
 */
package app.ui.usermedicalshare

import android.os.Parcel
import android.os.Parcelable
import fr.syvator.app.domain.entities.UmsType

public data class UserMedicalSharePayload(val team: String, val type: UmsType) : Parcelable {
    override fun describeContents(): Int = 0

    /** WARNING: Update this if you change any of the properties.  */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(team)
        // The enum is stored by name.
        dest.writeString(type.name)
    }

    private class PayloadCreator : Parcelable.Creator<UserMedicalSharePayload> {
        override fun createFromParcel(source: Parcel): UserMedicalSharePayload {
            // Fields are read in the order they were written. A null string fails the !! check,
            // and an unknown name makes valueOf throw.
            return UserMedicalSharePayload(
                source.readString()!!,
                UmsType.valueOf(source.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<UserMedicalSharePayload?> {
            return arrayOfNulls(size)
        }
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<UserMedicalSharePayload> = PayloadCreator()
    }
}
