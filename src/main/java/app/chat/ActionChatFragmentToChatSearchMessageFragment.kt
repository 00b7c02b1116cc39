/*
 * Packages a message store key and the parent request keys as navigation arguments for the action
 * that opens the chat search message screen. A navigator reads the target from actionId and the
 * values from arguments.
 */
package app.chat

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import fr.syvator.app.R.id as ViewIds
import fr.syvator.app.store.MessageStoreKey
import fr.syvator.app.ui.chat.ParentFragmentRequestKeys
import java.io.Serializable

data class ActionChatFragmentToChatSearchMessageFragment(
    val key: MessageStoreKey,
    val parentFragmentRequestKeys: ParentFragmentRequestKeys,
) : NavDirections {

    /**
     * Builds a new Bundle on every read and stores the values under "key" and
     * "parentFragmentRequestKeys". The receiving screen must read them back under those same
     * names.
     */
    override val arguments: Bundle
        get() = Bundle().apply {
            when {
                // Parcelable is tested before Serializable, so a type that implements both is
                // stored as Parcelable. The test looks at the declared class, not the runtime
                // object, so a type that is neither throws on every read.
                Parcelable::class.java.isAssignableFrom(MessageStoreKey::class.java) -> putParcelable("key", key as Parcelable)
                Serializable::class.java.isAssignableFrom(MessageStoreKey::class.java) -> putSerializable("key", key as Serializable)
                else -> throw UnsupportedOperationException(MessageStoreKey::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            when {
                Parcelable::class.java.isAssignableFrom(ParentFragmentRequestKeys::class.java) -> putParcelable("parentFragmentRequestKeys", parentFragmentRequestKeys as Parcelable)
                Serializable::class.java.isAssignableFrom(ParentFragmentRequestKeys::class.java) -> putSerializable("parentFragmentRequestKeys", parentFragmentRequestKeys as Serializable)
                else -> throw UnsupportedOperationException(ParentFragmentRequestKeys::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
        }

    override val actionId: Int
        get() = ViewIds.action_chat_fragment_to_chat_search_message_fragment
}
