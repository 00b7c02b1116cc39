/*
 * Holds a provider identifier together with an ID token for logout.
 */
package fr.syvator.app.domain.entities

data class SsoActionResponseLogout(
    val providerIdentifier: String,
    val idToken: String
)
