package fr.syvator.app.navigation

/**
 * The kind of conversation a chat screen shows.
 */
enum class ChatType {
    USER,
    CHAN,
    STAFF,
    SYNTHESIS,
}
