/*
 * Describes the navigation from the chat screen to the message reminder screen. actionId names
 * that route, and arguments packs the message key and the reminder payload into a Bundle under
 * "key" and "payload". Equality and hashing use only those two values, because actionId is the
 * same for every instance.
 */
package app.chat

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import fr.syvator.app.R
import fr.syvator.app.store.MessageStoreKey
import fr.syvator.app.ui.chat.MessageReminderPayload
import java.io.Serializable

class ChatMessageReminderAction2(val key: MessageStoreKey, val payload: MessageReminderPayload) : NavDirections {
    override val actionId: Int = R.id.action_chat_fragment_to_chat_message_reminder_fragment

    /**
     * A new Bundle is built on each read. Parcelable is tried before Serializable, so a type that
     * implements both is stored with putParcelable.
     */
    override val arguments: Bundle
        get() {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(MessageStoreKey::class.java)) {
                result.putParcelable("key", key as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(MessageStoreKey::class.java)) {
                result.putSerializable("key", key as Serializable)
            } else {
                throw UnsupportedOperationException(MessageStoreKey::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            // The payload goes through the same Parcelable-then-Serializable choice as the key,
            // and throws if its type is neither.
            if (Parcelable::class.java.isAssignableFrom(MessageReminderPayload::class.java)) {
                result.putParcelable("payload", payload as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(MessageReminderPayload::class.java)) {
                result.putSerializable("payload", payload as Serializable)
            } else {
                throw UnsupportedOperationException(MessageReminderPayload::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ChatMessageReminderAction2) {
            return false
        }
        if (key != other.key) {
            return false
        }
        if (payload != other.payload) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Example: a key hash of 2 and a payload hash of 5 give 2*31+5 = 67.
        return key.hashCode() * 31 + payload.hashCode()
    }

    override fun toString(): String {
        return "ActionChatFragmentToChatMessageReminderFragment(key=$key, payload=$payload)"
    }
}
