package fr.syvator.app.domain.entities

/**
 * The unread state of one conversation; [conversation] names the conversation it was counted in,
 * and stays null or empty while nothing was counted yet.
 */
interface ChatUnread : BaseUnread {
    val conversation: String?
}
