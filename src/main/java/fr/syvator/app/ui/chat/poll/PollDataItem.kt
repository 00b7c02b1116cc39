/*
 * Defines a closed set of item kinds, so a `when` over PollDataItem can cover every case without
 * an else branch.
 */
package fr.syvator.app.ui.chat.poll

import fr.syvator.app.domain.entities.IAggregatedLightUser
import fr.syvator.app.domain.entities.IMessage
import java.time.Instant

sealed class PollDataItem {
    data class Title(val text: String) : PollDataItem()

    data object Empty : PollDataItem()
    /**
     * The user may be null while the label and vote Instant are still set.
     */
    data class User(
        val user: IAggregatedLightUser?,
        val label: String,
        val vote: Instant
    ) : PollDataItem()

    data class FullVote(val question: IMessage.Extra.Poll.Question) : PollDataItem()

}
