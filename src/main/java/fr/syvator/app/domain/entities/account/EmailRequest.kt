/*
 * Wraps a single email address string for an account request.
 */
package fr.syvator.app.domain.entities.account

data class EmailRequest(val email: String)
