/*
 * Describes the navigation action from chat search to the chat message screen, carrying a message
 * store key, parent fragment request keys and a modal payload. When this object is passed to the
 * Navigation library, actionId picks the action and arguments supplies the Bundle the destination
 * reads. Values are stored under their property names, so the receiving side must use "key",
 * "parentFragmentRequestKeys" and "payload".
 */
package wh

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import fr.syvator.app.R
import fr.syvator.app.store.MessageStoreKey
import fr.syvator.app.ui.chat.MessageModalInPayload
import fr.syvator.app.ui.chat.ParentFragmentRequestKeys

data class ActionChatSearchFragmentToChatMessageFragment(
    val key: MessageStoreKey,
    val parentFragmentRequestKeys: ParentFragmentRequestKeys,
    val payload: MessageModalInPayload
) : NavDirections {

    override val actionId: Int get() = R.id.action_chat_search_fragment_to_chat_message_fragment
    /**
     * A new Bundle is built on every read. Each check tests the declared class, not the instance,
     * so the same branch is taken on every call. A type that is both Parcelable and Serializable
     * is stored as Parcelable.
     */
    override val arguments: Bundle get() {
        val bundle = Bundle()
        if (Parcelable::class.java.isAssignableFrom(MessageStoreKey::class.java)) {
            bundle.putParcelable("key", key)
        } else if (java.io.Serializable::class.java.isAssignableFrom(MessageStoreKey::class.java)) {
            bundle.putSerializable("key", key as java.io.Serializable)
        } else {
            // Reached only when the type is neither Parcelable nor Serializable, so reading
            // arguments fails instead of producing a Bundle.
            throw UnsupportedOperationException(MessageStoreKey::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(ParentFragmentRequestKeys::class.java)) {
            bundle.putParcelable("parentFragmentRequestKeys", parentFragmentRequestKeys)
        } else if (java.io.Serializable::class.java.isAssignableFrom(ParentFragmentRequestKeys::class.java)) {
            bundle.putSerializable("parentFragmentRequestKeys", parentFragmentRequestKeys as java.io.Serializable)
        } else {
            throw UnsupportedOperationException(ParentFragmentRequestKeys::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(MessageModalInPayload::class.java)) {
            bundle.putParcelable("payload", payload)
        } else if (java.io.Serializable::class.java.isAssignableFrom(MessageModalInPayload::class.java)) {
            bundle.putSerializable("payload", payload as java.io.Serializable)
        } else {
            throw UnsupportedOperationException(MessageModalInPayload::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return bundle
    }
}
