/*
 * Slug and name pair made Parcelable by hand. The creator rebuilds it by reading both strings in
 * the order writeToParcel wrote them.
 */
package fr.syvator.app.domain.entities

import android.os.Parcel
import android.os.Parcelable

data class SlugName(
    val slug: String,
    val name: String,
) : Parcelable {

    /**
     * Returns 0 because the contents hold no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.slug)
        dest.writeString(this.name)
    }

    @Suppress("CREATOR_EXISTS_IN_COMPANION_OBJECT")
    companion object {
        /**
         * The JvmField annotation exposes CREATOR as a static field, where the Parcelable
         * framework looks for it.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<SlugName> {

            // Reads slug and then name. The !! throws if either read returns null.
            override fun createFromParcel(source: Parcel): SlugName {
                return SlugName(
                    source.readString()!!,
                    source.readString()!!,
                )
            }

            override fun newArray(size: Int): Array<SlugName?> {
                return arrayOfNulls(size)
            }
        }
    }
}
