package app.forms2

import kotlinx.serialization.Serializable

/**
 * Register route of the dedicated-space explanation (RegisterPlaceholderRoute's screen), a
 * destination of the register graph that takes no arguments.
 */
@Serializable
object DetailContent
