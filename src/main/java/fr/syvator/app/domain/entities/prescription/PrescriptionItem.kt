/*
 * Holds one prescription's data and derives a display label and a PDF file name from its name and
 * patient name. It also moves itself between Android components through a Parcel. writeToParcel
 * and CREATOR.createFromParcel must handle the same fields in the same order, and each nested
 * object is preceded by a 0/1 presence flag.
 */
package fr.syvator.app.domain.entities.prescription

import android.os.Parcel
import android.os.Parcelable
import java.time.Instant
import app.text.StringResource
import strings.stringResourceOf

data class PrescriptionItem(
    val slug: String,
    val template: String,
    val model: String? = null,
    val name: String,
    val patientName: String? = null,
    val patientBirthdate: String? = null,
    val metas: PrescriptionMetas?,
    val externalConnection: RxExternalConnection? = null,
    val lastDownload: Instant? = null,
    val lastUpdate: Instant? = null,
    val doctorSign: Instant? = null,
    val cdnUrl: String? = null,
    val doctorLabel: StringResource,
    val signedLabel: StringResource?,
    val hasRightDoctorOrAssistant: Boolean,
) : Parcelable {
    /**
     * Set once at construction. Because it is declared outside the constructor, it is left out of
     * equals, hashCode and copy arguments.
     */
    val isAttachment = template == "attachment"

    /**
     * Built on first access and then cached for this instance.
     */
    val label: StringResource by lazy { buildLabel() }

    /**
     * A null patientName is skipped, so both set gives "P / R" and a missing patient gives just
     * "R".
     */
    private fun buildLabel(): StringResource {
        val text = listOfNotNull(patientName, name).joinToString(" / ")
        return stringResourceOf(text)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PrescriptionItem> = object : Parcelable.Creator<PrescriptionItem> {
            // Reads fields in exactly the order writeToParcel writes them. The !! reads throw if
            // the parcel holds null for slug, template, name or doctorLabel.
            override fun createFromParcel(parcel: Parcel) = PrescriptionItem(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) PrescriptionMetas.CREATOR.createFromParcel(parcel) else null,
                if (parcel.readInt() != 0) RxExternalConnection.CREATOR.createFromParcel(parcel) else null,
                parcel.readSerializable() as Instant?,
                parcel.readSerializable() as Instant?,
                parcel.readSerializable() as Instant?,
                parcel.readString(),
                parcel.readParcelable(PrescriptionItem::class.java.classLoader)!!,
                parcel.readParcelable(PrescriptionItem::class.java.classLoader),
                parcel.readInt() != 0
            )
            override fun newArray(size: Int) = arrayOfNulls<PrescriptionItem>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(slug)
        dest.writeString(template)
        dest.writeString(model)
        dest.writeString(name)
        dest.writeString(patientName)
        dest.writeString(patientBirthdate)
        if (metas == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Metas is written inline right after its flag, so createFromParcel finds it at the
            // same position.
            metas.writeToParcel(dest, flags)
        }
        if (externalConnection == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            externalConnection.writeToParcel(dest, flags)
        }
        // Instants go through Java serialization, and a null is written and read back as null.
        dest.writeSerializable(lastDownload)
        dest.writeSerializable(lastUpdate)
        dest.writeSerializable(doctorSign)
        dest.writeString(cdnUrl)
        dest.writeParcelable(doctorLabel, flags)
        dest.writeParcelable(signedLabel, flags)
        // The boolean is stored as 1 or 0 and read back as any non-zero value.
        dest.writeInt(if (hasRightDoctorOrAssistant) 1 else 0)
    }

    val pdfName: String
        get() = if (cdnUrl != null && name.endsWith(".pdf")) {
            name
        } else {
            listOfNotNull(name, patientName).joinToString(separator = " - ") + ".pdf"
        }
}
