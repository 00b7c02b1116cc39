package fr.syvator.app.ui.search

import fr.syvator.app.domain.entities.Chan

/** Who a chan stands for in the message search's favourite order: its first moderator. */
internal val Chan.owner: String?
    get() = moderators.firstOrNull()
