/*
 * Holds an author's names, with a display name whose surname is uppercased.
 */
package fr.syvator.app.domain.entities.ncbi

data class Authors(
    val firstname: String?,
    val lastname: String?,
) {
    val fullName = "$firstname ${lastname?.uppercase()}"
}
