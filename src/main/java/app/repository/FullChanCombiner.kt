package app.repository

import fr.syvator.app.domain.entities.Chan
import fr.syvator.app.domain.entities.ChatChanUnread
import fr.syvator.app.domain.entities.FullChan

class FullChanCombiner {
    /**
     * A missing chan gives null; a missing unread entity is kept as null.
     */
    fun combine(chanEntity: Chan?, unreadEntity: ChatChanUnread?): FullChan? {
        if (chanEntity == null) {
            return null
        }
        return FullChan(chanEntity, unreadEntity)
    }
}
