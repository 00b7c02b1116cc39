/*
 * A city and zip code pair that can travel through a Parcel, for example in saved state.
 */
package app.ui.form2

import android.os.Parcel
import android.os.Parcelable

data class ZipCodeFieldData(val city: String, val zipcode: String) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String =
        "TeamSettingsLocationZipCodeFieldData(city=$city, zipcode=$zipcode)"

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(city)
        writeString(zipcode)
    }

    companion object CREATOR : Parcelable.Creator<ZipCodeFieldData> {
        /**
         * Reads follow the write order, city then zipcode; !! throws if either string comes back
         * null.
         */
        override fun createFromParcel(parcel: Parcel): ZipCodeFieldData {
            return ZipCodeFieldData(
                parcel.readString()!!, parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ZipCodeFieldData?> {
            return arrayOfNulls(size)
        }
    }
}
