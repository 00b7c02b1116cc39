/*
 * Navigation directions from the chat screen to the new poll screen, carrying the MessageStoreKey
 * in a Bundle under "key".
 */
package app.chat

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import fr.syvator.app.R
import fr.syvator.app.store.MessageStoreKey
import java.io.Serializable

@JvmInline
internal value class ChatNewPollArgs(val key: MessageStoreKey) : NavDirections {
    override val actionId get() = R.id.action_chat_fragment_to_chat_new_poll_fragment
    override val arguments: Bundle
        get() {
            val result = Bundle()
            // This tests the declared type MessageStoreKey, not the runtime instance, and prefers
            // Parcelable when both interfaces apply.
            if (Parcelable::class.java.isAssignableFrom(MessageStoreKey::class.java)) {
                result.putParcelable("key", key as Parcelable)
                return result
            }
            // If the type is neither Parcelable nor Serializable, reading arguments throws instead
            // of returning an incomplete Bundle.
            if (!Serializable::class.java.isAssignableFrom(MessageStoreKey::class.java)) {
                throw UnsupportedOperationException(MessageStoreKey::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            result.putSerializable("key", key as Serializable)
            return result
        }

    override fun toString() = "ActionChatFragmentToChatNewPollFragment(key=$key)"
}
