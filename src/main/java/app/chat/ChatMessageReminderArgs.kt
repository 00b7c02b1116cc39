/*
 * Navigation arguments holding a message store key and a reminder payload, rebuilt from a Bundle
 * with strict validation. fromBundle checks the key and then the payload in the same three steps,
 * so a bad key is reported before any payload problem. Equality, hashing and the string form all
 * combine the two fields in that same order.
 */
package app.chat

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import fr.syvator.app.store.MessageStoreKey
import fr.syvator.app.ui.chat.MessageReminderPayload
import java.io.Serializable

data class ChatMessageReminderArgs(
	val key: MessageStoreKey,
	val payload: MessageReminderPayload,
) : NavArgs {

	companion object {

		@JvmStatic
		fun fromBundle(bundle: Bundle): ChatMessageReminderArgs {
			if (!bundle.containsKey("key")) {
				throw IllegalArgumentException("Required argument \"key\" is missing and does not have an android:defaultValue")
			}

			// This check depends only on the class, not on the bundle, so for a given build it
			// either always passes or always throws.
			if (!Parcelable::class.java.isAssignableFrom(MessageStoreKey::class.java) && !(Serializable::class.java.isAssignableFrom(
					MessageStoreKey::class.java))) {
				throw UnsupportedOperationException(MessageStoreKey::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
			}

			// A key that is present but mapped to null passes containsKey, so this null check is
			// what rejects it.
			val keyBundle = bundle.get("key") as MessageStoreKey?
			if (keyBundle == null) {
				throw IllegalArgumentException("Argument \"key\" is marked as non-null but was passed a null value.")
			}

			if (!bundle.containsKey("payload")) {
				throw IllegalArgumentException("Required argument \"payload\" is missing and does not have an android:defaultValue")
			}

			if (!Parcelable::class.java.isAssignableFrom(
					MessageReminderPayload::class.java) && !Serializable::class.java.isAssignableFrom(
					MessageReminderPayload::class.java)) {
				throw UnsupportedOperationException(MessageReminderPayload::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
			}

			val messageReminderPayload = bundle.get("payload") as MessageReminderPayload?
			if (messageReminderPayload == null) {
				throw IllegalArgumentException("Argument \"payload\" is marked as non-null but was passed a null value.")
			}

			return ChatMessageReminderArgs(keyBundle, messageReminderPayload)
		}
	}

	override operator fun equals(other: Any?): Boolean {
		if (this === other) {
			return true
		}
		else if (other !is ChatMessageReminderArgs) {
			return false
		}
		else if (key != other.key) {
			return false
		}
		else if (payload == other.payload) {
			return true
		}

		return false
	}

	override fun hashCode(): Int {
		// For example, a key hash of 2 and a payload hash of 5 give 2 * 31 + 5 = 67.
		return key.hashCode() * 31 + payload.hashCode()
	}

	override fun toString(): String {
		val sb = StringBuilder()
		sb.append("ChatMessageReminderFragmentArgs(key=")
		sb.append(key)
		sb.append(", payload=")
		sb.append(payload)
		sb.append(')')
		return sb.toString()
	}
}
