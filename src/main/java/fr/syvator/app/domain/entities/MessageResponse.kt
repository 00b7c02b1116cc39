package fr.syvator.app.domain.entities

/**
 * One page of a chat's messages; hasMore tells whether the server holds more in the direction
 * asked.
 */
data class MessageResponse(
    val messages: List<Message> = emptyList(),
    val hasMore: Boolean = false
)
