/*
 * Maps account states to raw string codes, used both as Moshi JSON names and for lookup by value.
 */
package fr.syvator.app.domain.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class AccountStatus(val raw: String) {

    @Json(name = "10-active")
    ACTIVE("10-active"),

    @Json(name = "20-invited")
    INVITED("20-invited"),

    @Json(name = "30-archived")
    ARCHIVED("30-archived");

    companion object {
        /**
         * Finds the constant whose raw equals the given code exactly; an unknown code throws
         * NoSuchElementException.
         */
        fun getByRawValue(raw: String) = entries.first { it.raw == raw }
    }
}
