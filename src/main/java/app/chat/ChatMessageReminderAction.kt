/*
 * Navigation directions from the chat message screen to the reminder screen, carrying a store key
 * and a reminder payload. The arguments bundle is rebuilt on every read. Each value is stored as
 * Parcelable or Serializable according to its declared class. Equality, hashing and the text form
 * all cover both values, so two directions with equal key and payload compare equal.
 */
package app.chat

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import fr.syvator.app.R
import fr.syvator.app.store.MessageStoreKey
import fr.syvator.app.ui.chat.MessageReminderPayload
import java.io.Serializable

class ChatMessageReminderAction(
    val key: MessageStoreKey,
    val payload: MessageReminderPayload
) : NavDirections {

    /**
     * The destination is a fixed resource id, the same for every instance.
     */
    override val actionId: Int
        get() = R.id.action_chat_message_fragment_to_chat_message_reminder_fragment

    @Suppress("CyclomaticComplexMethod")
    override val arguments: Bundle
        get() {
            return Bundle().apply {
                when {
                    // The test uses the declared class MessageStoreKey, not the runtime class of
                    // key, so the branch depends only on the type. Parcelable is tested first, so
                    // a type implementing both interfaces is stored as Parcelable.
                    Parcelable::class.java.isAssignableFrom(MessageStoreKey::class.java) -> {
                        this.putParcelable("key", key as Parcelable)
                    }

                    Serializable::class.java.isAssignableFrom(MessageStoreKey::class.java) -> {
                        this.putSerializable("key", key as Serializable)
                    }

                    else -> {
                        // Reached only when the declared type implements neither interface;
                        // reading arguments then throws instead of returning a bundle.
                        throw UnsupportedOperationException(MessageStoreKey::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                    }
                }
                when {
                    // The payload gets the same selection under the "payload" key, decided
                    // independently of the key, so the key may be Parcelable while the payload is
                    // Serializable.
                    Parcelable::class.java.isAssignableFrom(MessageReminderPayload::class.java) -> {
                        this.putParcelable("payload", payload as Parcelable)
                    }

                    Serializable::class.java.isAssignableFrom(MessageReminderPayload::class.java) -> {
                        this.putSerializable("payload", payload as Serializable)
                    }

                    else -> {
                        throw UnsupportedOperationException(MessageReminderPayload::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                    }
                }
            }
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChatMessageReminderAction) return false
        if (key != other.key) return false
        if (payload != other.payload) return false
        return true
    }

    override fun hashCode(): Int {
        var result = key.hashCode()
        // For example, key hash 2 and payload hash 3 give 31 * 2 + 3 = 65. Objects that are equal
        // by equals always get the same result.
        result = 31 * result + payload.hashCode()
        return result
    }

    override fun toString(): String {
        return "ActionChatMessageFragmentToChatMessageReminderFragment(key=$key, payload=$payload)"
    }
}
