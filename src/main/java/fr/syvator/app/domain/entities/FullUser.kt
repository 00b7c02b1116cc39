package fr.syvator.app.domain.entities

/**
 * IAggregatedUser members forward to user; unread, availability and certification are held here.
 */
data class FullUser(
    private val user: IAggregatedUser,
    override val unread: ChatUserUnread,
    override val userAvailability: UserAvailability,
    override val isCertified: Boolean
) : IAggregatedUser by user, IFullUser
