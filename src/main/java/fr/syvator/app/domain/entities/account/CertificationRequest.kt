/*
 * Certification input: an eligibility flag plus two optional identity strings.
 */
package fr.syvator.app.domain.entities.account

data class CertificationRequest(
    val eligible: Boolean,
    val identity: String?,
    val proIdentity: String?
)
