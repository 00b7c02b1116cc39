/*
 * Holds the six text fields returned when an invitation is created and lets them travel in an
 * Android Parcel; writeToParcel and the Parcel constructor must keep the same field order, since
 * fields are read back by position only.
 */
package fr.syvator.app.domain.entities.account

import android.os.Parcel
import android.os.Parcelable

data class AccountInvitationCreateResponse(
    val url: String,
    val code: String,
    val accountSlug: String,
    val userSlug: String,
    val lastname: String,
    val firstname: String
) : Parcelable {

    /**
     * Reads the strings in exactly the order writeToParcel wrote them; any null read here throws,
     * so every field must be non-null when written.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeString(url)
        writeString(code)
        writeString(accountSlug)
        writeString(userSlug)
        writeString(lastname)
        writeString(firstname)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<AccountInvitationCreateResponse> {
        override fun createFromParcel(parcel: Parcel): AccountInvitationCreateResponse {
            return AccountInvitationCreateResponse(parcel)
        }

        override fun newArray(size: Int): Array<AccountInvitationCreateResponse?> {
            return arrayOfNulls(size)
        }
    }
}
