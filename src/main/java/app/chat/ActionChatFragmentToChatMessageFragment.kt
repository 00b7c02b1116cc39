/*
 * Builds the navigation request that opens the chat message screen from the chat screen. It
 * carries a store key, the parent's fragment-result request keys and a payload. Each read of
 * arguments packs the three values into a fresh Bundle under "key", "parentFragmentRequestKeys"
 * and "payload", choosing Parcelable or Serializable storage by checking each declared class at
 * runtime. Equality, hashing and the text form use only these three values, so two instances
 * holding equal values count as the same request.
 */
package app.chat

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import fr.syvator.app.R
import fr.syvator.app.store.MessageStoreKey
import fr.syvator.app.ui.chat.MessageModalInPayload
import fr.syvator.app.ui.chat.ParentFragmentRequestKeys
import java.io.Serializable

class ActionChatFragmentToChatMessageFragment(val key: MessageStoreKey, val parentFragmentRequestKeys: ParentFragmentRequestKeys, val payload: MessageModalInPayload) : NavDirections {
    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The check is made on the declared class, not on the instance. A type that implements
            // neither interface makes every read of arguments throw UnsupportedOperationException,
            // so the failure shows at navigation time rather than at construction. Parcelable is
            // tried first, so a type implementing both is stored as Parcelable.
            if (Parcelable::class.java.isAssignableFrom(MessageStoreKey::class.java)) { result.putParcelable("key", this.key as Parcelable) }
            else if (Serializable::class.java.isAssignableFrom(MessageStoreKey::class.java)) { result.putSerializable("key", this.key as Serializable)
            } else { throw UnsupportedOperationException(MessageStoreKey::class.java.name + " must implement Parcelable or Serializable or must be an Enum.") }
            if (Parcelable::class.java.isAssignableFrom(ParentFragmentRequestKeys::class.java)) { result.putParcelable("parentFragmentRequestKeys", this.parentFragmentRequestKeys as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ParentFragmentRequestKeys::class.java)) { result.putSerializable("parentFragmentRequestKeys", this.parentFragmentRequestKeys as Serializable)
            } else { throw UnsupportedOperationException(ParentFragmentRequestKeys::class.java.name + " must implement Parcelable or Serializable or must be an Enum.") }
            if (Parcelable::class.java.isAssignableFrom(MessageModalInPayload::class.java)) { result.putParcelable("payload", this.payload as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(MessageModalInPayload::class.java)) { result.putSerializable("payload", this.payload as Serializable)
            } else { throw UnsupportedOperationException(MessageModalInPayload::class.java.name + " must implement Parcelable or Serializable or must be an Enum.") }
            return result
        }
    override fun equals(other: Any?): Boolean { if (this === other) return true
            if (other !is ActionChatFragmentToChatMessageFragment) return false
            if (this.key != other.key) return false
            if (this.parentFragmentRequestKeys != other.parentFragmentRequestKeys) return false
            if (this.payload != other.payload) return false
            return true
    }
    override val actionId: Int
        get() = R.id.action_chat_fragment_to_chat_message_fragment
    /**
     * Combines the three hashes with multiplier 31 in field order, the same fields equals
     * compares. For example, hashes 1, 2 and 3 give (1*31+2)*31+3 = 1026.
     */
    override fun hashCode(): Int { var result: Int = this.key.hashCode()
        result = result * 31 + this.parentFragmentRequestKeys.hashCode()
        result = result * 31 + this.payload.hashCode()
        return result
    }
    override fun toString(): String {
        return "ActionChatFragmentToChatMessageFragment(key=" + this.key + ", parentFragmentRequestKeys=" + this.parentFragmentRequestKeys + ", payload=" + this.payload + ")"
    }
}
