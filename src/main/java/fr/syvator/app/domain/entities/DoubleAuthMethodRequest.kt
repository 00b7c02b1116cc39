package fr.syvator.app.domain.entities

/**
 * Asks for a double authentication code through one method: `value` is the email, phone or push
 * token, `type` the method's type.
 */
data class DoubleAuthMethodRequest(
    val value: String,
    val lockerKey: String,
    val type: String
)
