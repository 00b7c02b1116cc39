package app.navigation

import android.os.Bundle
import androidx.navigation.NavDirections
import app.chat.pollVotesArguments
import fr.syvator.app.R
import fr.syvator.app.navigation.ChatType

/** From the exchange chat to a poll message's votes (same arguments as from the chat). */
data class ActionToPollDetailsVotesModal(
    val type: ChatType,
    val team: String,
    val id: String,
    val slug: String,
) : NavDirections {
    override val actionId: Int
        get() = R.id.to_poll_details_votes_fragment

    override val arguments: Bundle
        get() = pollVotesArguments(type, team, id, slug)
}
