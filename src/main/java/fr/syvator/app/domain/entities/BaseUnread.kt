package fr.syvator.app.domain.entities

/** Unread counts: primary are the messages that ask for attention, secondary the others. */
interface BaseUnread {
    val primary: Int
    val secondary: Int
}
