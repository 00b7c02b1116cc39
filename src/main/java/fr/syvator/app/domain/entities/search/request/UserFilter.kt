/*
 * Holds user search criteria and moves them through Android parcels. isSameQuery and customCopy
 * look only at the global query. writeToParcel and createFromParcel must keep one field order: the
 * six strings and the profession list in declaration order, then an int flag and, when it is 1,
 * the status enum name.
 */
package fr.syvator.app.domain.entities.search.request

import android.os.Parcel
import android.os.Parcelable
import fr.syvator.app.domain.entities.AccountTeamStatus

data class UserFilter(
    val globalQuery: String? = null,
    val firstname: String? = null,
    val lastname: String? = null,
    val nickname: String? = null,
    val profession: List<String>? = null,
    val rights: String? = null,
    val speciality: String? = null,
    val status: AccountTeamStatus? = null
) : SlFilter<UserFilter>(), Parcelable {
    /**
     * A global query that is null, empty or only whitespace counts as unset, so "  " still gives
     * true; profession counts as unset when null or empty, and every other field must be null.
     */
    override val isDefault: Boolean
        get() = (globalQuery?.isBlank() != false) && firstname == null && lastname == null && nickname == null &&
                profession.isNullOrEmpty() && rights == null && speciality == null && status == null

    /**
     * Compares with equals, so a null query and an empty one differ here even though isDefault
     * treats both as unset.
     */
    override fun isSameQuery(query: String?): Boolean {
        if (globalQuery != query)
            return false
        return true
    }

    override fun customCopy(query: String?): UserFilter {
        return copy(globalQuery = query)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(globalQuery)
        parcel.writeString(firstname)
        parcel.writeString(lastname)
        parcel.writeString(nickname)
        parcel.writeStringList(profession)
        parcel.writeString(rights)
        parcel.writeString(speciality)
        // createFromParcel reads this flag first and calls AccountTeamStatus.valueOf on the name
        // only when the flag is nonzero.
        if (status?.name != null) {
            parcel.writeInt(1)
            parcel.writeString(status?.name)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserFilter> {
        override fun createFromParcel(parcel: Parcel): UserFilter {
            return UserFilter(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null
                else AccountTeamStatus.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<UserFilter?> {
            return arrayOfNulls(size)
        }
    }
}
