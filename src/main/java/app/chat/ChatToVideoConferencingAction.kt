/*
 * Navigation directions from chat to a read-only video-conferencing details modal, carrying team,
 * id and an optional chan. A fourth argument, modalId, is not stored and is always null: it is
 * written into the bundle, folded into hashCode and printed by toString, but takes no part in
 * equals.
 */
package app.chat

import android.os.Bundle
import androidx.navigation.NavDirections
import fr.syvator.app.R

internal class ChatToVideoConferencingAction(
    val team: String,
    val id: String,
    val chan: String?
) : NavDirections {
    override val actionId: Int
        get() = R.id.action_chat_fragment_to_video_conferencing_details_read_only_modal

    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("team", team)
            result.putString("id", id)
            result.putString("chan", chan)
            // Writing the null explicitly makes the modalId key present in the bundle.
            result.putString("modalId", null)
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChatToVideoConferencingAction) return false
        if (team != other.team) return false
        if (id != other.id) return false
        if (chan != other.chan) return false
        return true
    }

    override fun hashCode(): Int {
        var result = team.hashCode()
        result = 31 * result + id.hashCode()
        // A null chan adds 0, and the multiply that follows adds nothing for the null modalId; for
        // example team "a", id "b", chan null gives ((97*31+98)*31+0)*31 = 2983905.
        result = 31 * result + (chan?.hashCode() ?: 0)
        // modalId is always null
        result *= 31
        return result
    }

    override fun toString(): String {
        return "ActionChatFragmentToVideoConferencingDetailsReadOnlyModal(" +
                "team=$team, id=$id, chan=$chan, modalId=null)"
    }
}
