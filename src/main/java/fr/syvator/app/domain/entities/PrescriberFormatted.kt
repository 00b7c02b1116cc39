/*
 * Prescriber view model whose derived properties join profession data and build a display name.
 */
package fr.syvator.app.domain.entities

data class PrescriberFormatted(
    val identifier: SearchPrescriberResponse.Identifier,
    val slug: String,
    val lastname: String,
    val firstname: String,
    val gender: Gender?,
    val genderDescription: String?,
    val profession: String?,
    val professionDescription: String?,
    val speciality: String?,
){
    /**
     * Computed once on first read. Null parts are dropped, so ("Doctor", null) gives "Doctor", and
     * two nulls give an empty string.
     */
    val displayProfession by lazy {
        listOfNotNull(profession, speciality).joinToString(" - ")
    }

    val displayProfessionDescription by lazy {
        listOfNotNull(professionDescription, speciality).joinToString(" - ")
    }

    /**
     * Recomputed on every read. Without a gender description, the value is just "lastname
     * firstname".
     */
    val displayName  : String
        get() =
            if(genderDescription != null) "$genderDescription $lastname $firstname" else  "$lastname $firstname"
}
