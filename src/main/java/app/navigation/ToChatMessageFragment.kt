/*
 * Describes the navigation action to the chat message screen, carrying the message store key, the
 * request keys of the parent fragment and the modal payload. Each read of arguments builds a new
 * Bundle with the entries "key", "parentFragmentRequestKeys" and "payload". hashCode, equals and
 * toString are the data-class versions over all three fields.
 */
package app.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import fr.syvator.app.R
import fr.syvator.app.store.MessageStoreKey
import fr.syvator.app.ui.chat.MessageModalInPayload
import fr.syvator.app.ui.chat.ParentFragmentRequestKeys
import java.io.Serializable

data class ToChatMessageFragment(
    val key : MessageStoreKey,
    val parentFragmentRequestKeys: ParentFragmentRequestKeys,
    val payload : MessageModalInPayload
) : NavDirections {
    override val actionId: Int
        get() = R.id.to_chat_message_fragment
    override val arguments: Bundle
        get() = Bundle().apply {
            // putParcelable takes key without a cast, so MessageStoreKey is Parcelable and is
            // stored as one; the destination must read "key" as a Parcelable.
            if (Parcelable::class.java.isAssignableFrom(MessageStoreKey::class.java)) {
                putParcelable("key", key)
            } else if (Serializable::class.java.isAssignableFrom(MessageStoreKey::class.java)) {
                putSerializable("key", key as Serializable)
            } else {
                throw UnsupportedOperationException(MessageStoreKey::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // ParentFragmentRequestKeys and, below, MessageModalInPayload are likewise passed
            // uncast to putParcelable, so both are stored as Parcelables too.
            if (Parcelable::class.java.isAssignableFrom(ParentFragmentRequestKeys::class.java)) {
                putParcelable("parentFragmentRequestKeys", parentFragmentRequestKeys)
            } else if (Serializable::class.java.isAssignableFrom(ParentFragmentRequestKeys::class.java)) {
                putSerializable("parentFragmentRequestKeys", parentFragmentRequestKeys as Serializable)
            } else {
                throw UnsupportedOperationException(ParentFragmentRequestKeys::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            if (Parcelable::class.java.isAssignableFrom(MessageModalInPayload::class.java)) {
                putParcelable("payload", payload)
            } else if (Serializable::class.java.isAssignableFrom(MessageModalInPayload::class.java)) {
                putSerializable("payload", payload as Serializable)
            } else {
                throw UnsupportedOperationException(MessageModalInPayload::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
        }
}
