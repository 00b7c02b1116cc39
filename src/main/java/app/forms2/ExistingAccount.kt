package app.forms2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Register route for an e-mail that already has an account; the e-mail arrives Uri-encoded.
 */
@Serializable
@SerialName("fr.syvator.app.ui.register.RegisterRoute.ExistingAccount")
data class ExistingAccount(
    val email: String?,
    val provider: String?,
    val pin: String?,
)
