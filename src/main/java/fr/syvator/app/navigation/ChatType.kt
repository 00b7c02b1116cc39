package fr.syvator.app.navigation

/**
 * The kind of conversation a message list belongs to. [value] is the path segment that the
 * track and message endpoints take.
 */
enum class ChatType(val value: String) {
    CHAN("chan"),
    USER("user"),
    SYNTHESIS("synthesis"),
    STAFF("staff"),
}
