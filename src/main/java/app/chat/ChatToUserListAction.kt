/*
 * Navigation directions from the chat screen to the user list, carrying a message store key and a
 * message id. The arguments bundle is rebuilt on every read, and equals, hashCode and toString are
 * all value-based over those two fields.
 */
package app.chat

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import fr.syvator.app.R
import fr.syvator.app.store.MessageStoreKey
import java.io.Serializable

internal class ChatToUserListAction(
    val key: MessageStoreKey,
    val messageId: String
) : NavDirections {
    override val actionId: Int
        get() = R.id.action_chat_fragment_to_user_list_fragment

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The test is made on the declared class, not the runtime value, so every instance
            // takes the same branch; Parcelable wins when the type is both.
            if (Parcelable::class.java.isAssignableFrom(MessageStoreKey::class.java)) {
                result.putParcelable("key", key as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(MessageStoreKey::class.java)) {
                result.putSerializable("key", key as Serializable)
            } else {
                // Reached only when MessageStoreKey is neither Parcelable nor Serializable, in
                // which case every read of arguments throws.
                throw UnsupportedOperationException(
                    "${MessageStoreKey::class.java.name} must implement Parcelable " +
                            "or Serializable or must be an Enum."
                )
            }
            result.putString("messageId", messageId)
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChatToUserListAction) return false
        if (key != other.key) return false
        if (messageId != other.messageId) return false
        return true
    }

    override fun hashCode(): Int {
        // Combines the two field hashes with the usual 31 multiplier, matching the fields compared
        // in equals.
        var result = key.hashCode()
        result = 31 * result + messageId.hashCode()
        return result
    }

    override fun toString(): String {
        return "ActionChatFragmentToUserListFragment(key=$key, messageId=$messageId)"
    }
}
