/*
 * Holds one observation message, either text or an attachment, mapped from JSON with the "_id" key
 * as id and passed between Android components as a Parcelable. writeToParcel and CREATOR must keep
 * the same field order.
 */
package fr.syvator.app.domain.entities.patient

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class ObservationMessage(
    @Json(name = "_id") val id: String,
    val isAttachment: Boolean,
    val sender: String?,
    val message: String?,
    val documentName: String?,
    val documentType: String = "observation",
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeString(id)
        // Booleans are written as an int, 1 for true and 0 for false.
        writeInt(if (isAttachment) 1 else 0)
        writeString(sender)
        writeString(message)
        writeString(documentName)
        writeString(documentType)
    }

    override fun describeContents() = 0

    companion object {
        const val BundleKey = "observation_message_bundle_key"

        // Parcelable
        @JvmField
        val CREATOR = object : Parcelable.Creator<ObservationMessage> {

            // Reads fields in the exact order writeToParcel wrote them; id and documentType are
            // asserted non-null with !!.
            override fun createFromParcel(parcel: Parcel) = ObservationMessage(
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
            )

            override fun newArray(size: Int) = arrayOfNulls<ObservationMessage?>(size)

        }
    }

}
