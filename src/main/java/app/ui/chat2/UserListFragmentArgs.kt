/*
 * Holds the two arguments of the user list screen, a message store key and a message id, and
 * rebuilds them from a navigation Bundle. fromBundle reads "key" first and then "messageId". It
 * throws IllegalArgumentException when either entry is absent or holds null, so a built instance
 * always has both values. equals and hashCode compare both fields, so two instances with the same
 * key and id are interchangeable.
 */
package app.ui.chat2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import fr.syvator.app.store.MessageStoreKey
import java.io.Serializable

class UserListFragmentArgs(
    @JvmField
    val key: MessageStoreKey,
    @JvmField
    val messageId: String
) : NavArgs {
    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other !is UserListFragmentArgs -> false
            key != other.key -> false
            messageId != other.messageId -> false
            else -> true
        }
    }

    override fun hashCode(): Int {
        var result = key.hashCode()
        // Standard 31-based combination: the key's hash is multiplied by 31, then the message id's
        // hash is added, so both fields affect the result.
        result = 31 * result + messageId.hashCode()
        return result
    }

    override fun toString(): String {
        return "UserListFragmentArgs(key=$key, messageId=$messageId)"
    }

    @Suppress("DEPRECATION")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): UserListFragmentArgs {
            // The class loader is set before any read so that a Parcelable or Serializable key can
            // be unmarshalled. containsKey tells an absent entry apart from one stored as null,
            // which is checked later.
            if (!bundle.apply { classLoader = UserListFragmentArgs::class.java.classLoader }.containsKey("key")) {
                throw IllegalArgumentException("Required argument \"key\" is missing and does not have an android:defaultValue")
            }
            val key: MessageStoreKey?
            when {
                // The test is on the MessageStoreKey class, not on the stored value, so its
                // outcome is the same on every call.
                Parcelable::class.java.isAssignableFrom(MessageStoreKey::class.java)
                || Serializable::class.java.isAssignableFrom(MessageStoreKey::class.java) -> {
                    // Indexing a Bundle uses the deprecated Bundle.get, which is why the companion
                    // suppresses deprecation warnings. A stored value of another type fails this
                    // cast.
                    key = bundle["key"] as MessageStoreKey?
                }

                else -> {
                    throw UnsupportedOperationException(MessageStoreKey::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            }
            if (key == null) {
                throw IllegalArgumentException("Argument \"key\" is marked as non-null but was passed a null value.")
            }
            if (!bundle.containsKey("messageId")) {
                throw IllegalArgumentException("Required argument \"messageId\" is missing and does not have an android:defaultValue")
            }
            // An entry that is present but holds null passes the containsKey check above and is
            // rejected by the null check below.
            val messageId = bundle.getString("messageId")
            if (messageId == null) {
                throw IllegalArgumentException("Argument \"messageId\" is marked as non-null but was passed a null value.")
            }
            return UserListFragmentArgs(key, messageId)
        }
    }
}
