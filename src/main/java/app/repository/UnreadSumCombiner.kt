/*
 * Combines two unread-count records into one by delegating to sumSubChan; it holds no state.
 */
package app.repository

import fr.syvator.app.domain.entities.ChatChanUnread
import fr.syvator.app.domain.entities.sumSubChan

class UnreadSumCombiner {
    suspend operator fun invoke(
        left: ChatChanUnread,
        right: ChatChanUnread,
    ) = sumSubChan(left, right)
}
