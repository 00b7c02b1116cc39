/*
 * Describes the navigation action to the message search screen, carrying the message store key and
 * the parent fragment's request keys under "key" and "parentFragmentRequestKeys". The arguments
 * Bundle is rebuilt on each read, and equality and hashing come from the data class over both
 * fields.
 */
package app.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import fr.syvator.app.R
import fr.syvator.app.store.MessageStoreKey
import fr.syvator.app.ui.chat.ParentFragmentRequestKeys
import java.io.Serializable

data class ToChatSearchMessageFragment(
    val key : MessageStoreKey,
    val parentFragmentRequestKeys: ParentFragmentRequestKeys,
) : NavDirections {
    override val actionId: Int
        get() = R.id.to_chat_search_message_fragment
    override val arguments: Bundle
        get() = Bundle().apply {
            // key is passed uncast to putParcelable, so MessageStoreKey is Parcelable and is
            // stored as one.
            if (Parcelable::class.java.isAssignableFrom(MessageStoreKey::class.java)) {
                putParcelable("key", key)
            } else if (Serializable::class.java.isAssignableFrom(MessageStoreKey::class.java)) {
                putSerializable("key", key as Serializable)
            } else {
                throw UnsupportedOperationException(MessageStoreKey::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // The same holds for ParentFragmentRequestKeys, so the destination reads both entries
            // back as Parcelables.
            if (Parcelable::class.java.isAssignableFrom(ParentFragmentRequestKeys::class.java)) {
                putParcelable("parentFragmentRequestKeys", parentFragmentRequestKeys)
            } else if (Serializable::class.java.isAssignableFrom(ParentFragmentRequestKeys::class.java)) {
                putSerializable("parentFragmentRequestKeys", parentFragmentRequestKeys as Serializable)
            } else {
                throw UnsupportedOperationException(ParentFragmentRequestKeys::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
        }
}
