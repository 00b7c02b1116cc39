/*
 * Lists the known form field types with their JSON strings and provides a Moshi adapter that maps
 * strings to types and back, with Unknown as the fallback.
 */
package fr.syvator.app.domain.entities.form

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import timber.log.Timber

enum class FieldType(
    val jsonValue: String,
) {
    Checkbox("checkbox"),
    Date("date"),
    Divider("divider"),
    Number("number"),
    InputPhone("input-phone"),
    Phone("phone"),
    Radio("radio"),
    Select("select"),
    SelectCross("select-cross"),
    SelectPump("select-pump"),
    Switch("switch"),
    Text("text"),
    TextArea("textarea"),
    Title("title"),
    Title2("title-2"),
    Title3("title-3"),
    Title4("title-4"),
    Title5("title-5"),
    Title6("title-6"),
    Unknown("unknown"),
    ;

    object Adapter {
        @FromJson
        fun fromJson(jsonValue: String): FieldType = getByJsonValue(jsonValue)

        @ToJson
        fun toJson(fieldType: FieldType): String? {
            val jsonValue = fieldType.jsonValue
            // Unknown serializes to null, so an unrecognized input string is not written back.
            return if (fieldType !== Unknown) jsonValue else null
        }
    }

    companion object {
        /**
         * Linear search over entries; the string "unknown" itself matches Unknown without a
         * warning, while any other unmatched string logs one.
         */
        fun getByJsonValue(jsonValue: String): FieldType =
            entries.firstOrNull { it.jsonValue == jsonValue }
                ?: run {
                    Timber.w("Unknown FieldType: $jsonValue")
                    Unknown
                }
    }
}
