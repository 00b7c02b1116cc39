/*
 * Parcelable registration result with optional credentials and a flag, all fields defaulting to
 * empty or false.
 */
package app.forms2

import android.os.Parcel
import android.os.Parcelable

data class RegisterContractOutput(
    val email: String? = null,
    val ssoProvider: String? = null,
    val defaultPassword: String? = null,
    val token: String? = null,
    val authSyncExternalAuth: Boolean = false,
) :

    Parcelable {

    /**
     * Reads in the exact order writeToParcel writes; the flag comes back as true for any nonzero
     * int.
     */
    constructor(`in`: Parcel) : this(
        `in`.readString(),
        `in`.readString(),
        `in`.readString(),
        `in`.readString(),
        `in`.readInt() != 0
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(email)
        dest.writeString(ssoProvider)
        dest.writeString(defaultPassword)
        dest.writeString(token)
        // Booleans are stored as 1 or 0 because the flag is written with writeInt.
        dest.writeInt(if (authSyncExternalAuth) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<RegisterContractOutput> {
            override fun createFromParcel(parcel: Parcel) = RegisterContractOutput(parcel)

            override fun newArray(size: Int) = arrayOfNulls<RegisterContractOutput>(size)
        }

    }

}
