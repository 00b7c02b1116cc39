/*
 * Wraps a single token string, which cannot be null.
 */
package fr.syvator.app.domain.entities.account

data class TokenRequest(val token: String)
