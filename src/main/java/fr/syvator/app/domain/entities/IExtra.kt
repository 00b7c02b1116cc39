/*
 * Describes an extra attached to content, typed by an enum that reads JSON names and can also be
 * looked up by its raw string.
 */
package fr.syvator.app.domain.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import fr.syvator.app.annotation.FallbackEnum

interface IExtra {

    /**
     * Names a fallback of null with a NONE name type, so an unmatched type can end up as a null
     * type rather than a default entry.
     */
    @FallbackEnum(name = "null", nameType = FallbackEnum.NameType.NONE)
    @JsonClass(generateAdapter = false)
    enum class Type(val raw: String) {
        @Json(name = "asciinema") ASCIINEMA("asciinema"),
        @Json(name = "attachment") ATTACHMENT("attachment"),
        /**
         * Has no Json annotation, unlike every other entry, so its raw value is not declared as a
         * JSON name.
         */
        AUDIO_RECORD("zzzzz-audio-record"),
        @Json(name = "conference") CONFERENCE("conference"),
        @Json(name = "document") DOCUMENT("document"),
        @Json(name = "drug") DRUG("drug"),
        @Json(name = "image") IMAGE("image"),
        @Json(name = "internal-link") INTERNAL_LINK("internal-link"),
        @Json(name = "link") LINK("link"),
        @Json(name = "medical-images") MEDICAL_IMAGES("medical-images"),
        @Json(name = "ncbi") NCBI("ncbi"),
        @Json(name = "poll") POLL("poll"),
        @Json(name = "user-add") USER_ADD("user-add"),
        @Json(name = "user-remove") USER_REMOVE("user-remove");

        companion object {
            /**
             * Does a linear search over all entries, comparing raw; returns null when no entry
             * matches.
             */
            fun getByRawValue(raw: String): Type? = Type.entries.find { it.raw == raw }
        }
    }

    val description: String?
    val option: String?
    val preview: String?
    val title: String?
    val type: Type?
}
