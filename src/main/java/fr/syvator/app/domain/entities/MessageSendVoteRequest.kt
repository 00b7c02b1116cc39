package fr.syvator.app.domain.entities

/**
 * The index of the chosen answer of a poll.
 */
data class MessageSendVoteRequest(
    val choice: Int
)
