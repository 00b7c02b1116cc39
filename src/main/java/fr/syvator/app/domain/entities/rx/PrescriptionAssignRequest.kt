/*
 * Carries one optional organization identifier that defaults to null.
 */
package fr.syvator.app.domain.entities.rx

data class PrescriptionAssignRequest(
    val organizationIdentifier: String? = null,
)
