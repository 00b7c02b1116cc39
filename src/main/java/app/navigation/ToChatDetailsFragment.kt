/*
 * Describes the navigation action to the chat details screen with a team, a slug and the page to
 * show first; the "type" argument is not a field and is always ChatType.CHAN. Each read of
 * arguments builds a new Bundle and chooses putParcelable or putSerializable for each non-string
 * value by checking its declared class at runtime.
 */
package app.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import fr.syvator.app.R
import fr.syvator.app.navigation.ChatType
import fr.syvator.app.ui.chat.details.ChatDetailsPage
import java.io.Serializable

data class ToChatDetailsFragment(
    val team : String,
    val slug : String,
    val defaultPage: ChatDetailsPage
) : NavDirections {
    override val actionId: Int
        get() = R.id.to_chat_details_fragment
    override val arguments: Bundle
        get() = Bundle().apply {
            putString("team", team)

            // If the class implements neither interface, reading arguments throws
            // UnsupportedOperationException, so navigating with this action fails at that point.
            if (Parcelable::class.java.isAssignableFrom(ChatType::class.java)) {
                putParcelable("type", ChatType.CHAN as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ChatType::class.java)) {
                putSerializable("type", ChatType.CHAN)
            } else {
                throw UnsupportedOperationException(ChatType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            putString("slug", slug)
            if (Parcelable::class.java.isAssignableFrom(ChatDetailsPage::class.java)) {
                putParcelable("defaultPage", defaultPage as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ChatDetailsPage::class.java)) {
                putSerializable("defaultPage", defaultPage)
            } else {
                throw UnsupportedOperationException(ChatDetailsPage::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
        }

    // the chat type is always CHAN but still takes part in the hash
    override fun hashCode(): Int =
        ((team.hashCode() * 31 + ChatType.CHAN.hashCode()) * 31 + slug.hashCode()) * 31 + defaultPage.hashCode()

    /**
     * toString lists the fixed type too, while the generated equals compares only team, slug and
     * defaultPage.
     */
    override fun toString(): String =
        "ToChatDetailsFragment(team=$team, type=${ChatType.CHAN}, slug=$slug, defaultPage=$defaultPage)"
}
