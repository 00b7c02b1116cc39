/*
 * Holds the filter criteria for the prescription home list as a single immutable value that
 * Android can parcel and Moshi can turn into JSON. Each filter defaults to an inactive state, and
 * isDefault reports whether any of them has been set. The two tri-state enums supply their own
 * dropdown options and JSON adapters. Each adapter turns a choice into one of three outputs: the
 * field left out, an explicit null, or an object holding a "$ne" key.
 */
package fr.syvator.app.domain.entities.filter

import android.os.Parcelable

import app.text.StringResource

import fr.syvator.app.R
import fr.syvator.app.annotation.IsoOffsetInstant

import io.github.brarotro.kotoseform.fields.DropdownOption

import java.time.Instant

import kotlinx.parcelize.Parcelize

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

@Parcelize
@JsonClass(generateAdapter = true)
data class PrescriptionHomeFilters(
    @Transient val team: String = "",
    val lastUpdate: LastUpdate? = null,
    val patientNames: String? = null,
    @Json(name = "metas.prescriberName") val prescriberName: String? = null,
    val names: String? = null,
    val doctor: List<String>? = null,
    val templates: List<String>? = null,
    val hasDraft: Boolean? = null,
    val hasSigned: Boolean? = null,
    val doctorSign: DoctorSign = DoctorSign.ALL,
    val lastDownload: LastDownload = LastDownload.ALL,
) : Parcelable {

    // Vrai si aucun filtre n'est actif (team, hasDraft et hasSigned ne sont pas pris en compte)
    val isDefault: Boolean
        get() = lastUpdate == null &&
                patientNames == null &&
                prescriberName == null &&
                names == null &&
                doctor == null &&
                templates == null &&
                doctorSign == DoctorSign.ALL &&
                lastDownload == LastDownload.ALL

    /**
     * Each constant carries the string resource id that dropDownOptions uses as its label.
     */
    enum class DoctorSign(
        val stringRes: Int
    ) {
        ALL(R.string.prescription_home_filters_doctor_sign_all_label),
        NOT_SIGNED(R.string.prescription_home_filters_doctor_sign_not_signed_label),
        SIGNED(R.string.prescription_home_filters_doctor_sign_signed_label),
        ;

        object Adapter : JsonAdapter<DoctorSign?>() {
            override fun fromJson(reader: JsonReader): DoctorSign? {
                return null
            }

            override fun toJson(writer: JsonWriter, value: DoctorSign?) {
                // A null value is rejected rather than written, because the properties that use
                // this enum are non-null and ALL already stands for "no filter".
                if (value == null) throw NullPointerException("value == null")

                // The incoming value of writer.serializeNulls is saved here and restored after the branch, so
                // the flag set for this value doesn't carry over to later fields.
                val isSerializeNulls = writer.serializeNulls
                when (value) {
                    // ALL and NOT_SIGNED make the same call and differ only in the writer.serializeNulls flag
                    // set just before it.
                    ALL -> {
                        writer.serializeNulls = false
                        // With serializeNulls false, Moshi's JsonWriter drops a null value
                        // together with its pending name, so ALL leaves the field out of the
                        // output entirely.
                        writer.nullValue()
                    }

                    NOT_SIGNED -> {
                        writer.serializeNulls = true
                        // With serializeNulls true, the pending name is kept and written with an
                        // explicit null, giving output such as "doctorSign":null.
                        writer.nullValue()
                    }

                    SIGNED -> {
                        writer.serializeNulls = true
                        // This writes a one-entry object, {"$ne":null}. serializeNulls has to be
                        // true at this point, or the inner null and its name would be dropped and
                        // the result would be {}.
                        writer.beginObject()
                            .name(
                                "\$ne",
                            )
                            .nullValue()
                            .endObject()
                    }
                }
                writer.serializeNulls = isSerializeNulls
            }
        }

        companion object {
            /**
             * Maps the entries in declaration order (ALL, NOT_SIGNED, SIGNED), pairing each
             * constant with its label resource.
             */
            fun dropDownOptions() = DoctorSign.entries.map { value ->
                DropdownOption(
                    value,
                    StringResource(value.stringRes),
                )

            }
        }
    }

    /**
     * Mirrors DoctorSign: ALL omits the field, NOT_DOWNLOADED writes null, and DOWNLOADED writes
     * {"$ne":null}.
     */
    enum class LastDownload(
        val stringRes: Int
    ) {
        ALL(R.string.prescription_home_filters_last_download_all_label),
        NOT_DOWNLOADED(R.string.prescription_home_filters_last_download_not_downloaded_label),
        DOWNLOADED(R.string.prescription_home_filters_last_download_downloaded_label),
        ;

        object Adapter : JsonAdapter<LastDownload?>() {
            override fun fromJson(reader: JsonReader): LastDownload? {
                return null
            }

            /**
             * Same scheme as DoctorSign.Adapter: writer.serializeNulls is saved, set per value and restored.
             */
            override fun toJson(writer: JsonWriter, value: LastDownload?) {
                if (value == null) throw NullPointerException("value == null")

                val isSerializeNulls = writer.serializeNulls
                when (value) {
                    ALL -> {
                        writer.serializeNulls = false
                        writer.nullValue()
                    }

                    NOT_DOWNLOADED -> {
                        writer.serializeNulls = true
                        writer.nullValue()
                    }

                    DOWNLOADED -> {
                        writer.serializeNulls = true
                        writer.beginObject()
                            .name(
                                "\$ne",
                            )
                            .nullValue()
                            .endObject()
                    }
                }
                writer.serializeNulls = isSerializeNulls
            }
        }

        companion object {
            /**
             * Yields options in declaration order: ALL, NOT_DOWNLOADED, DOWNLOADED.
             */
            fun dropDownOptions() = LastDownload.entries.map { value ->
                DropdownOption(
                    value,
                    StringResource(value.stringRes)
                )
            }
        }
    }

    @Parcelize
    data class LastUpdate(
        @param:IsoOffsetInstant val from: Instant? = null,
        @param:IsoOffsetInstant val to: Instant? = null
    ) : Parcelable
}
