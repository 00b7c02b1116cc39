package fr.syvator.app.domain.entities

/** The unread counts of a chan module (or a user conversation's module). */
data class ModuleUnread(
    override val primary: Int = 0,
    override val secondary: Int = 0,
) : BaseUnread
