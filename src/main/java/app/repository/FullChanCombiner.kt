package app.repository

import fr.syvator.app.domain.entities.Chan
import fr.syvator.app.domain.entities.ChatChanUnread
import fr.syvator.app.domain.entities.FullChan
import fr.syvator.app.domain.entities.orEmpty

class FullChanCombiner {
    /**
     * A missing chan gives null; a missing unread entity becomes an empty unread.
     */
    fun combine(chanEntity: Chan?, unreadEntity: ChatChanUnread?): FullChan? {
        if (chanEntity == null) {
            return null
        }
        return FullChan(chanEntity, unreadEntity.orEmpty())
    }
}
