/*
 * Filters shared files by a title query and an optional running flag, and can be passed through an
 * Android Parcel. title doubles as the search query: isSameQuery and customCopy read and replace
 * only title, leaving running unchanged. The filter counts as default when title is null or empty
 * and running is null.
 */
package fr.syvator.app.domain.entities.search.request

import android.os.Parcel
import android.os.Parcelable

data class SharedFilesFilter(
    val title: String? = null,
    val running: Boolean? =null,
) : SlFilter<SharedFilesFilter>(), Parcelable {
    override val isDefault: Boolean get() {
        return title.isNullOrEmpty() && running==null
    }

    /**
     * Compared with ==, so a null title and an empty query count as different even though both are
     * default.
     */
    override fun isSameQuery(query: String?): Boolean {
        return title == query
    }

    override fun customCopy(query: String?): SharedFilesFilter {
        return copy(title = query)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The Parcel layout is title, then a presence int, then the flag as an int only when present,
     * and createFromParcel must read in this same order. For example, running = false writes 1
     * then 0; reading sees 1, then evaluates 0 != 0, which gives false.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        if(running==null)
            parcel.writeInt(0)
        else{
            parcel.writeInt(1)
            parcel.writeInt(if (running) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SharedFilesFilter> = object : Parcelable.Creator<SharedFilesFilter> {
            override fun createFromParcel(parcel: Parcel): SharedFilesFilter {
                return SharedFilesFilter(parcel.readString(),
                    if(parcel.readInt()==0)null else parcel.readInt()!=0)
            }

            override fun newArray(size: Int): Array<SharedFilesFilter?> {
                return arrayOfNulls(size)
            }
        }
    }
}
