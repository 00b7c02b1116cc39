package app.forms2

/**
 * What the existing-account screen (RegisterActionRoute) hands out of the register graph: the
 * account's e-mail, decoded, and the PIN the route carried.
 */
data class SubmitAction(
    val email: String?,
    val pin: String?,
)
