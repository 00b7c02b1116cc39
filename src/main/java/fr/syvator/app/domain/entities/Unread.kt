package fr.syvator.app.domain.entities

/** A sum of unread counts (a team's, a section's). */
data class Unread(
    override val primary: Int = 0,
    override val secondary: Int = 0,
) : BaseUnread {

    operator fun plus(other: BaseUnread): Unread =
        Unread(primary + other.primary, secondary + other.secondary)
}
