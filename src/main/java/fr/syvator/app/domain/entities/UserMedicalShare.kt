/*
 * Holds a user's medical share lists by category, each defaulting to null, with a derived flag for
 * patient signature shares.
 */
package fr.syvator.app.domain.entities

data class UserMedicalShare(
    val conference: List<String>? = null,
    val prescription: List<String>? = null,
    val prescriptionSignaturePatient: List<String>? = null,
    val patient: List<String>? = null,
    val sharedFiles: List<String>? = null,
    val teleconsult: List<String>? = null,
) {
    /**
     * Computed once when the object is built: null if the list is null, false if it is empty, true
     * otherwise.
     */
    val hasSignaturePatient: Boolean? = prescriptionSignaturePatient?.isNotEmpty()
}
