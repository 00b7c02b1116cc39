package fr.syvator.app.domain.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import fr.syvator.app.R
import fr.syvator.app.annotation.FallbackEnum

@FallbackEnum(name = "null", nameType = FallbackEnum.NameType.NONE)
@JsonClass(generateAdapter = false)
enum class Gender(val raw: String) {
    @Json(name = "M")
    MALE("M"),

    @Json(name = "F")
    FEMALE("F");

    /**
     * Exhaustive when, so a new constant won't compile until given a string.
     */
    val description
        get() = when (this) {
            MALE -> R.string.male_abbreviation
            FEMALE -> R.string.female_abbreviation
        }

    companion object {
        /**
         * Exact, case-sensitive match; unknown raw values yield null.
         */
        fun getByRawValue(raw: String) = entries.firstOrNull { it.raw == raw }
    }
}
