/*
 * Holds member-list search criteria: a free-text query, three name fields and an optional role,
 * all null by default. It answers SlFilter's questions by checking whether every criterion is
 * unset, copying itself with a new query and comparing a query with its own. It is passed between
 * Android components as a Parcelable, so writeToParcel and CREATOR must keep the same field order.
 */
package fr.syvator.app.domain.entities.search.request

import android.os.Parcel
import android.os.Parcelable

data class EntityMembersFilter(
    val globalQuery: String? = null,
    val userLastname: String? = null,
    val userFirstname: String? = null,
    val userNickname: String? = null,
    val roles: EntityMembersRole? = null
) : SlFilter<EntityMembersFilter>() {


    /**
     * Only a filter with all five criteria null counts as default.
     */
    override val isDefault: Boolean get() {
        return globalQuery == null &&
                userLastname == null &&
                userFirstname == null &&
                userNickname == null &&
                roles == null
    }

    /**
     * Only globalQuery changes; the name fields and role are carried over by the data-class copy.
     */
    override fun customCopy(query: String?) = copy(
            globalQuery = query
    )


    override fun isSameQuery(query: String?): Boolean {
        return query == globalQuery
    }


    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(globalQuery)
        dest.writeString(userLastname)
        dest.writeString(userFirstname)
        dest.writeString(userNickname)
        // A role is written as a presence flag, then its enum constant name: Admin writes 1, then
        // "Admin", not its role value "admin".
        if(roles == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeString(roles.name)
        }
    }

    override fun describeContents() = 0


    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<EntityMembersFilter> {
            override fun createFromParcel(source: Parcel): EntityMembersFilter {
                return EntityMembersFilter(
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        if( source.readInt() == 0 ) null else EntityMembersRole.valueOf(source.readString()!!)
                )
            }

            override fun newArray(size: Int): Array<EntityMembersFilter?> {
                return arrayOfNulls(size)
            }
        }
    }

}
