package app.forms2

import kotlinx.serialization.Serializable

/**
 * Register route of the account form that ends the flow (RegisterRoute's screen); LazyValueSupplier
 * kind 0 navigates to it. It takes no arguments.
 */
@Serializable
object SyncUsersSuspend
