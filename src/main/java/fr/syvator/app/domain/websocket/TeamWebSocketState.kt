package fr.syvator.app.domain.websocket

/**
 * error defaults to null, so a state built with only loading carries no error.
 */
data class TeamWebSocketState(val loading: Boolean, val error: String? = null)
