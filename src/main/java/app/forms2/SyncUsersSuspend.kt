package app.forms2

import kotlinx.serialization.Serializable

/**
 * Register route of the account form that ends the flow (RegisterRoute's screen), reached from
 * the register screens' callbacks. It takes no arguments.
 */
@Serializable
object SyncUsersSuspend
