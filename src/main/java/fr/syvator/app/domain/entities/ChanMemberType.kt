/*
 * Enumerates chan member kinds, each tied to the raw string used both in JSON and in lookups.
 */
package fr.syvator.app.domain.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class ChanMemberType(val raw: String) {

    @Json(name = "10-invitation")
    INVITATION("10-invitation"),

    @Json(name = "20-entity")
    ENTITY("20-entity"),

    @Json(name = "30-user")
    USER("30-user");

    companion object {
        /**
         * Throws NoSuchElementException when no entry's raw value matches.
         */
        fun getByRawValue(raw: String): ChanMemberType =
            entries.first { it.raw == raw }
    }

}
