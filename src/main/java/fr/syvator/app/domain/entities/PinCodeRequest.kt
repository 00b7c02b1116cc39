/*
 * Request payload carrying a PIN code, which may be null.
 */
package fr.syvator.app.domain.entities

data class PinCodeRequest(val pinCode: String?)
