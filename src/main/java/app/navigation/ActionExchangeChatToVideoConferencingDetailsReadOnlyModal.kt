/*
 * Describes the navigation action from the exchange chat screen to the read-only video
 * conferencing details modal. Its arguments Bundle is rebuilt on each read and carries the team,
 * the chat id and the optional channel.
 */
package app.navigation

import android.os.Bundle
import androidx.navigation.NavDirections
import fr.syvator.app.R

data class ActionExchangeChatToVideoConferencingDetailsReadOnlyModal(
    val team: String,
    val chatId: String,
    val channel: String?,
) : NavDirections {
    override val actionId: Int
        get() = R.id.action_exchange_chat_fragment_to_video_conferencing_details_read_only_modal
    override val arguments: Bundle
        get() = Bundle().apply {
            putString("team", team)
            // chatId goes under the key "id" and channel under "chan", so the destination must
            // read those names.
            putString("id", chatId)
            putString("chan", channel)
            // this action never carries a modal id
            putString("modalId", null)
        }

    override fun hashCode(): Int =
        ((team.hashCode() * 31 + chatId.hashCode()) * 31 + (channel?.hashCode() ?: 0)) * 31

    override fun toString(): String =
        "ActionExchangeChatFragmentToVideoConferencingDetailsReadOnlyModal(team=$team, id=$chatId, chan=$channel, modalId=null)"
}
