package fr.syvator.app.domain.entities

/**
 * Every IChan member forwards to chan; only unread is held here.
 */
data class FullChan(
    private val chan: IChan,
    override val unread: ChatChanUnread
) : IChan by chan, IFullChan
