/*
 * Describes one share guest by name, with an optional phone, email and token. Parcelable is
 * implemented by hand so the guest can travel in Android bundles.
 */
package fr.syvator.app.domain.entities.sharedfiles

import android.os.Parcel
import android.os.Parcelable

data class SharedFilesGuest(
    val name: String,
    val phone: String?,
    val email: String?,
    val token: String?
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(name)
            writeString(phone)
            writeString(email)
            writeString(token)
        }
    }

    companion object CREATOR : Parcelable.Creator<SharedFilesGuest> {
        /**
         * Reads the strings in the same order that writeToParcel writes them. Name is asserted
         * non-null, so a parcel whose first string is null throws.
         */
        override fun createFromParcel(parcel: Parcel): SharedFilesGuest {
            return SharedFilesGuest(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<SharedFilesGuest?> {
            return arrayOfNulls(size)
        }
    }
}
