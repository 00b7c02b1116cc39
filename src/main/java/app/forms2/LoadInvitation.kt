/*
 * Serializable navigation destination carrying team, optional invitation code and a back-stack pop
 * flag.
 */
package app.forms2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("fr.syvator.app.ui.register.RegisterRoute.LoadInvitation")
data class LoadInvitation(
    val team: String,
    val code: String?,
    val popBackStack: Boolean,
)
