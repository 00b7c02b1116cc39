/*
 * Models a profession whose male and female labels come from the JSON keys M and F, and picks one
 * label by gender.
 */
package fr.syvator.app.domain.entities

import fr.syvator.app.datasource.ProfessionCategory
import com.squareup.moshi.Json

data class Profession(
    val slug: String,
    val default: String,
    @Json(name = "M") val maleDescription: String,
    @Json(name = "F") val femaleDescription: String,
    val askLocation: Boolean?,
    @ProfessionCategory val category: Category,
    val codeProSanteConnect: String?,
    val canPrescribe: Boolean,
    val isDoctor: Boolean?,
) {
    /**
     * Null, or any gender other than MALE or FEMALE, falls back to the default label.
     */
    fun description(gender: Gender?) = when (gender) {
        Gender.MALE -> maleDescription
        Gender.FEMALE -> femaleDescription
        else -> default
    }
}
