/*
 * Carries optional prescriber, organization, prescriber name and patient matricule strings for a
 * prescription, and writes them to a Parcel as four strings.
 */
package fr.syvator.app.domain.entities.prescription

import android.os.Parcel
import android.os.Parcelable

data class PrescriptionMetas(
    val prescriber: String? = null,
    val organization: String? = null,
    val prescriberName: String? = null,
    val patientMatricule: String? = null,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PrescriptionMetas> = object : Parcelable.Creator<PrescriptionMetas> {
            // Reads the four strings in the order writeToParcel writes them. Each may be null, so
            // no field is required.
            override fun createFromParcel(parcel: Parcel) = PrescriptionMetas(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )

            override fun newArray(size: Int) = arrayOfNulls<PrescriptionMetas?>(size)
        }
    }

    override fun describeContents() = 0

    /**
     * This order is the parcel layout, so adding or reordering a field needs the same change in
     * createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(prescriber)
        dest.writeString(organization)
        dest.writeString(prescriberName)
        dest.writeString(patientMatricule)
    }
}
