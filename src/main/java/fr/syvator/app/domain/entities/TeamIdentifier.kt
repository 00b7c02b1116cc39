/*
 * Pairs a slug with a name so it can travel inside Android Parcels as two strings.
 */
package fr.syvator.app.domain.entities

import android.os.Parcel
import android.os.Parcelable

data class TeamIdentifier(val slug: String, val name: String) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Slug is written before name, and createFromParcel reads them back in that order, so the two
     * must change together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(slug)
        dest.writeString(name)
    }

    class Creator : Parcelable.Creator<TeamIdentifier> {
        override fun createFromParcel(parcel: Parcel): TeamIdentifier {
            return TeamIdentifier(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<TeamIdentifier?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TeamIdentifier> = Creator()
    }
}
