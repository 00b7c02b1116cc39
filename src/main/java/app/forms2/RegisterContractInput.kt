/*
 * Parcelable input holding a modal id, team and optional code, written and read as three strings
 * in that order.
 */
package app.forms2

import android.os.Parcel
import android.os.Parcelable

data class RegisterContractInput(
    val appModalId: String,
    val team: String,
    val code: String?,
) :

    Parcelable {

    /**
     * Reads in the same order as writeToParcel; a null modal id or team throws
     * NullPointerException here.
     */
    constructor(`in`: Parcel) : this(`in`.readString()!!, `in`.readString()!!, `in`.readString())

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(appModalId)
        dest.writeString(team)
        dest.writeString(code)
    }

    override fun describeContents(): Int = 0

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<RegisterContractInput> {
            override fun createFromParcel(parcel: Parcel) = RegisterContractInput(parcel)

            override fun newArray(size: Int) = arrayOfNulls<RegisterContractInput>(size)
        }

    }

}
