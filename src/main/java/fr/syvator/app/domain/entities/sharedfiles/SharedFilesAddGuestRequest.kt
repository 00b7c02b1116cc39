/*
 * Guest details to add: name and email are required, but phone may be null.
 */
package fr.syvator.app.domain.entities.sharedfiles

data class SharedFilesAddGuestRequest(
    val name: String,
    val email: String,
    val phone: String?
)
