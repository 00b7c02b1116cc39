package app.checks

import app.chat.hasUnread
import fr.syvator.app.domain.entities.BaseUnread

/** What an unread count says of a conversation. */
object UnreadChecks {
    /** Whether any message is unread, of either kind. */
    fun hasUnread(unread: BaseUnread): Boolean = unread.hasUnread()
}
