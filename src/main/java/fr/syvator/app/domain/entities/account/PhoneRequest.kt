/*
 * Wraps a single phone number string for an account request.
 */
package fr.syvator.app.domain.entities.account

data class PhoneRequest(val phone: String)
