/*
 * Rebuilds the chat search message screen's arguments from a Bundle, requiring a MessageStoreKey
 * under "key" and ParentFragmentRequestKeys under "parentFragmentRequestKeys", the same names
 * ActionChatSearchFragmentToChatMessageFragment writes. fromBundle reads the two values in that
 * order, so a Bundle lacking both reports the missing key first. Any missing or null value ends in
 * IllegalArgumentException rather than a partly filled object.
 */
package wh

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import fr.syvator.app.store.MessageStoreKey
import fr.syvator.app.ui.chat.ParentFragmentRequestKeys

data class ChatSearchMessageFragmentArgs(
    val key: MessageStoreKey,
    val parentFragmentRequestKeys: ParentFragmentRequestKeys
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ChatSearchMessageFragmentArgs {
            // Set before any read so that Parcelable values stored in the Bundle are rebuilt with
            // this app's class loader.
            bundle.classLoader = ChatSearchMessageFragmentArgs::class.java.classLoader
            val __key : MessageStoreKey?
            if (bundle.containsKey("key")) {
                if (Parcelable::class.java.isAssignableFrom(MessageStoreKey::class.java) ||
                    java.io.Serializable::class.java.isAssignableFrom(MessageStoreKey::class.java)) {
                    // The cast is checked at run time, so a value of another type stored under
                    // "key" throws ClassCastException here.
                    __key = bundle.get("key") as MessageStoreKey?
                } else {
                    throw UnsupportedOperationException(MessageStoreKey::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A present key holding null is rejected separately from a missing key, with a
                // different message.
                if (__key == null) {
                    throw IllegalArgumentException("Argument \"key\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"key\" is missing and does not have an android:defaultValue")
            }
            val __parentFragmentRequestKeys : ParentFragmentRequestKeys?
            if (bundle.containsKey("parentFragmentRequestKeys")) {
                if (Parcelable::class.java.isAssignableFrom(ParentFragmentRequestKeys::class.java) || java.io.Serializable::class.java.isAssignableFrom(ParentFragmentRequestKeys::class.java)) {
                    __parentFragmentRequestKeys = bundle.get("parentFragmentRequestKeys") as ParentFragmentRequestKeys?
                } else {
                    throw UnsupportedOperationException(ParentFragmentRequestKeys::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__parentFragmentRequestKeys == null) {
                    throw IllegalArgumentException("Argument \"parentFragmentRequestKeys\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"parentFragmentRequestKeys\" is missing and does not have an android:defaultValue")
            }
            // Both locals are known to be non-null here, because every other path above throws.
            return ChatSearchMessageFragmentArgs(__key, __parentFragmentRequestKeys)
        }
    }
}
