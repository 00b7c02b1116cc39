package fr.syvator.app.domain.entities

/** The session's unread states, by chan slug and by user slug. */
data class Unreads(
    val chans: Map<String, ChatChanUnread> = emptyMap(),
    val users: Map<String, ChatUserUnread> = emptyMap(),
)
