/*
 * Raw prescriber record with gender as a plain string and optional profession, speciality and
 * organizations.
 */
package fr.syvator.app.domain.entities

data class Prescriber(
    val identifier: SearchPrescriberResponse.Identifier,
    val slug: String,
    val lastname: String,
    val firstname: String,
    val gender: String,
    val profession: String?,
    val speciality: String?,
    val organizations: List<Organization>?,
)
