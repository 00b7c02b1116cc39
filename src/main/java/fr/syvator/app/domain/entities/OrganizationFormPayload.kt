/*
 * Bundles an optional wrapped organization with a save flag and a team string.
 */
package fr.syvator.app.domain.entities

data class OrganizationFormPayload(
    val organization: WrappedOrg?,
    val putOnSave: Boolean,
    val team: String
)
