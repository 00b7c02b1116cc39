package app.chat

import fr.syvator.app.domain.entities.BaseUnread

/** Whether any message is unread, of either kind. */
fun BaseUnread.hasUnread(): Boolean = primary > 0 || secondary > 0

/** Whether nothing is unread, of either kind. */
fun BaseUnread.isRead(): Boolean = !hasUnread()
