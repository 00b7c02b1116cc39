/*
 * Navigation arguments for the chat message modal bottom sheet, rebuilt from a Bundle by
 * fromBundle. Each of the three arguments, key, parentFragmentRequestKeys and payload, goes
 * through the same steps in that order: it must be present, its class must be Parcelable or
 * Serializable, and its value must be non-null. The first failing step throws, so only the first
 * bad argument is reported. The returned instance holds the three values read from the bundle.
 */
package app.chat

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import fr.syvator.app.store.MessageStoreKey
import fr.syvator.app.ui.chat.MessageModalInPayload
import fr.syvator.app.ui.chat.ParentFragmentRequestKeys
import java.io.Serializable

data class ChatMessageModalBottomSheetArgs(
val key: MessageStoreKey,
val parentFragmentRequestKeys: ParentFragmentRequestKeys,
val payload: MessageModalInPayload
):NavArgs
{
    companion object
    {
        @JvmStatic fun fromBundle(bundle:Bundle):ChatMessageModalBottomSheetArgs
        {
            // Sets the class loader before any read so the bundle can unmarshal app-defined
            // Parcelable types; without it, reading those values can fail to find their classes.
            bundle.setClassLoader(ChatMessageModalBottomSheetArgs::class.java.classLoader)
            if(!bundle.containsKey("key"))
                throw IllegalArgumentException("Required argument \"key\" is missing and does not have an android:defaultValue")
            // The check is on the class, not the value, so it gives the same result on every call;
            // enums pass it because every Java enum is Serializable.
            if(!Parcelable::class.java.isAssignableFrom(MessageStoreKey::class.java)&&!Serializable::class.java.isAssignableFrom(MessageStoreKey::class.java))
                throw UnsupportedOperationException(MessageStoreKey::class.java.name+" must implement Parcelable or Serializable or must be an Enum.")
            // A stored value of another type makes the cast throw ClassCastException; only a
            // stored null reaches the elvis and becomes an IllegalArgumentException.
            val key=bundle.get("key")as MessageStoreKey? ?:throw IllegalArgumentException("Argument \"key\" is marked as non-null but was passed a null value.")
            if(!bundle.containsKey("parentFragmentRequestKeys"))
                throw IllegalArgumentException("Required argument \"parentFragmentRequestKeys\" is missing and does not have an android:defaultValue")
            if(!Parcelable::class.java.isAssignableFrom(ParentFragmentRequestKeys::class.java)&&!Serializable::class.java.isAssignableFrom(ParentFragmentRequestKeys::class.java))
                throw UnsupportedOperationException(ParentFragmentRequestKeys::class.java.name+" must implement Parcelable or Serializable or must be an Enum.")
            val keys=bundle.get("parentFragmentRequestKeys")as ParentFragmentRequestKeys? ?:throw IllegalArgumentException("Argument \"parentFragmentRequestKeys\" is marked as non-null but was passed a null value.")
            if(!bundle.containsKey("payload"))
                throw IllegalArgumentException("Required argument \"payload\" is missing and does not have an android:defaultValue")
            if(!Parcelable::class.java.isAssignableFrom(MessageModalInPayload::class.java)&&!Serializable::class.java.isAssignableFrom(MessageModalInPayload::class.java))
                throw UnsupportedOperationException(MessageModalInPayload::class.java.name+" must implement Parcelable or Serializable or must be an Enum.")
            // Same null rule as for key and parentFragmentRequestKeys, written as an explicit if
            // instead of an elvis.
            val payload=bundle.get("payload")as MessageModalInPayload?
            if(payload==null)
                throw IllegalArgumentException("Argument \"payload\" is marked as non-null but was passed a null value.")
            return ChatMessageModalBottomSheetArgs(key,keys,payload)
        }
    }
}
