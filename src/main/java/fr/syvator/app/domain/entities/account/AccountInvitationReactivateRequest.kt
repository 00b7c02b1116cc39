/*
 * Carries optional contact details for reactivating an invitation through an Android Parcel.
 * Strings are written and read in one fixed order, and the nullable Boolean is encoded as separate
 * ints so null stays distinct from false.
 */
package fr.syvator.app.domain.entities.account

import android.os.Parcel
import android.os.Parcelable

data class AccountInvitationReactivateRequest(
    val firstname: String?,
    val lastname: String?,
    val email: String?,
    val phone: String?,
    val isGeneric: Boolean?
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        // presence flag first, then the value itself
        if (parcel.readInt() == 0) null else parcel.readInt() != 0
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeString(firstname)
            writeString(lastname)
            writeString(email)
            writeString(phone)

            // Null writes a single 0; otherwise a 1 marker precedes the value, so true becomes 1,1
            // and false becomes 1,0, matching the two reads in the constructor.
            if(isGeneric == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (isGeneric) 1 else 0)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<AccountInvitationReactivateRequest> {
        override fun createFromParcel(parcel: Parcel): AccountInvitationReactivateRequest {
            return AccountInvitationReactivateRequest(parcel)
        }

        override fun newArray(size: Int): Array<AccountInvitationReactivateRequest?> {
            return arrayOfNulls(size)
        }
    }
}
