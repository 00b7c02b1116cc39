/*
 * Holds entity search criteria: a name query and a topEntity value, both null by default. It
 * answers SlFilter's questions through the name field alone and keeps topEntity untouched when a
 * new query is applied. It is parcelled as two strings, which CREATOR reads back in the same
 * order.
 */
package fr.syvator.app.domain.entities.search.request

import android.os.Parcel
import android.os.Parcelable
import fr.syvator.app.annotation.SerializeNull

data class EntitySearchFilter(
    val name: String? = null,
    @SerializeNull val topEntity: String? = null
) : SlFilter<EntitySearchFilter>() {


    /**
     * Only a filter with both fields null counts as default.
     */
    override val isDefault: Boolean get() {
        return name == null &&
                topEntity == null
    }

    /**
     * The query always lands in name, so topEntity survives a change of search text.
     */
    override fun customCopy(query: String?) = copy(
            name = query,
            topEntity = topEntity
    )


    override fun isSameQuery(query: String?): Boolean {
        return query == name
    }


    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(topEntity)
    }

    override fun describeContents() = 0


    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<EntitySearchFilter> {
            override fun createFromParcel(source: Parcel): EntitySearchFilter {
                return EntitySearchFilter(
                        source.readString(),
                        source.readString()
                )
            }

            override fun newArray(size: Int): Array<EntitySearchFilter?> {
                return arrayOfNulls(size)
            }
        }
    }

}
