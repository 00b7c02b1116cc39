/*
 * Pairs a channel, wrapped with its unread data, with the video conference passed in, unchanged.
 */
package app.navigation

import fr.syvator.app.domain.entities.Chan
import fr.syvator.app.domain.entities.ChatChanUnread
import fr.syvator.app.domain.entities.FullChan
import fr.syvator.app.domain.entities.VideoConference
import fr.syvator.app.domain.entities.orEmpty

// ktlint-disable filename

class TopChanCombiner {
    fun combine(
        chan: Chan?,
        unread: ChatChanUnread?,
        videoConference: VideoConference?,
    ): Pair<FullChan?, VideoConference?> {
        // A null channel gives a null FullChan whatever unread holds; unread goes through orEmpty
        // before wrapping.
        val fullChan = chan?.let { c -> FullChan(c, unread.orEmpty()) }
        return Pair(fullChan, videoConference)
    }
}
