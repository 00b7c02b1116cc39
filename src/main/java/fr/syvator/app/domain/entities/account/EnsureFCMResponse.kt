/*
 * Holds one secret key string, which may be null.
 */
package fr.syvator.app.domain.entities.account

data class EnsureFCMResponse(val secretKey: String?)
