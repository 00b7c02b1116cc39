/*
 * Carries a single teleconsultation flag as a search filter. It is parcelled as one int, and
 * Adapter writes it to JSON as an object with one typeOfRecurrence field. The flag also serves as
 * isDefault. The filter ignores queries: isSameQuery always returns true and customCopy returns
 * the same instance.
 */
package fr.syvator.app.domain.entities.search.request

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

data class VcRecurrenceFilter(
    val isTeleconsultation: Boolean
) : SlFilter<VcRecurrenceFilter>(), Parcelable {
    override val isDefault: Boolean = isTeleconsultation

    override fun isSameQuery(query: String?): Boolean = true
    override fun customCopy(query: String?): VcRecurrenceFilter = this

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes 1 for true and 0 for false; createFromParcel treats any nonzero int as true.
        parcel.writeInt(if (isTeleconsultation) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<VcRecurrenceFilter> {
        override fun createFromParcel(parcel: Parcel): VcRecurrenceFilter =
            VcRecurrenceFilter(parcel.readInt() != 0)

        override fun newArray(size: Int): Array<VcRecurrenceFilter?> = arrayOfNulls(size)
    }

    class Adapter(val moshi: Moshi) : JsonAdapter<VcRecurrenceFilter>() {
        private val typeOfRecurrenceAdapter: JsonAdapter<VcRecurrenceType> =
            moshi.adapter(VcRecurrenceType::class.java, emptySet(), "typeOfRecurrence")

        override fun fromJson(reader: JsonReader): VcRecurrenceFilter? = null

        override fun toJson(writer: JsonWriter, value: VcRecurrenceFilter?) {
            if (value == null) {
                throw NullPointerException("value == null")
            }
            writer.beginObject()
            writer.name("typeOfRecurrence")
            // true maps to VcRecurrenceType.Teleconsult and false to Conference, and the result is
            // written through the adapter Moshi supplies for VcRecurrenceType.
            val type =
                if (value.isTeleconsultation) VcRecurrenceType.Teleconsult else VcRecurrenceType.Conference
            typeOfRecurrenceAdapter.toJson(writer, type)
            writer.endObject()
        }
    }
}
