/*
 * Carries only the provider identifier string for this removal request.
 */
package fr.syvator.app.domain.entities.account

data class SsoRemoveRequest (
    val providerIdentifier: String,
)
