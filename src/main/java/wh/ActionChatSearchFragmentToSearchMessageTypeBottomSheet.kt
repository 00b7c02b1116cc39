/*
 * Describes the navigation action from chat search to the message type bottom sheet, carrying one
 * SearchMessageType that arguments stores under "type". The Parcelable check comes first, so a
 * type implementing both interfaces is stored as Parcelable. A type implementing neither makes
 * reading arguments throw UnsupportedOperationException.
 */
package wh

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import fr.syvator.app.R
import fr.syvator.app.domain.entities.search.SearchMessageType

data class ActionChatSearchFragmentToSearchMessageTypeBottomSheet(val type: SearchMessageType) :
    NavDirections {

    override val actionId: Int get() =
        R.id.action_chat_search_fragment_to_search_message_type_bottom_sheet

    override val arguments: Bundle get() {
        val bundle = Bundle()
        if (Parcelable::class.java.isAssignableFrom(SearchMessageType::class.java)) {
            bundle.putParcelable("type", type as Parcelable)
        } else if (java.io.Serializable::class.java.isAssignableFrom(SearchMessageType::class.java)) {
            bundle.putSerializable("type", type as java.io.Serializable)
        } else {
            throw UnsupportedOperationException(SearchMessageType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return bundle
    }
}
