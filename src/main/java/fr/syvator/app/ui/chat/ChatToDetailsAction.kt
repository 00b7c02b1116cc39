package fr.syvator.app.ui.chat

import android.os.Bundle
import androidx.navigation.NavDirections
import fr.syvator.app.R
import fr.syvator.app.navigation.ChatType
import fr.syvator.app.ui.chat.details.ChatDetailsPage

/**
 * From the chat to its details page, opened on [defaultPage]; the arguments are the ones
 * ChatDetailsViewModel reads ("team", "type", "slug", "defaultPage").
 */
data class ChatToDetailsAction(
    val team: String,
    val type: ChatType,
    val slug: String,
    val defaultPage: ChatDetailsPage,
) : NavDirections {
    override val actionId: Int
        get() = R.id.to_chat_details_fragment

    override val arguments: Bundle
        get() = Bundle().apply {
            putString("team", team)
            putSerializable("type", type)
            putString("slug", slug)
            putSerializable("defaultPage", defaultPage)
        }
}
