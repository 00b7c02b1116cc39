package app.chat

import android.os.Bundle
import androidx.navigation.NavDirections
import fr.syvator.app.R
import fr.syvator.app.navigation.ChatType

/**
 * From the chat to a poll message's votes, under the names PollDetailsVotesFragmentArgs reads:
 * "type", "team", "id" (the poll message) and "slug".
 */
internal data class PollDetailsVotesModalArgs(
    val type: ChatType,
    val team: String,
    val id: String,
    val slug: String,
) : NavDirections {
    override val actionId: Int
        get() = R.id.action_chat_fragment_to_poll_details_votes_fragment

    override val arguments: Bundle
        get() = pollVotesArguments(type, team, id, slug)
}

/** The votes screen's arguments; ChatType is an enum, so it goes in as a Serializable. */
internal fun pollVotesArguments(type: ChatType, team: String, id: String, slug: String): Bundle =
    Bundle().apply {
        putSerializable("type", type)
        putString("team", team)
        putString("id", id)
        putString("slug", slug)
    }
