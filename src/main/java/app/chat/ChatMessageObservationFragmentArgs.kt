/*
 * Holds the three navigation arguments of the chat observation screen and rebuilds them from a
 * Bundle. fromBundle reads "key", then "parentFragmentRequestKeys", then "obsMessage", putting
 * each through the same checks: present, of a Parcelable or Serializable type, and not null. The
 * first failing check throws, and later arguments are not read. equals and hashCode use all three
 * fields, so two args rebuilt from equal bundles compare equal.
 */
package app.chat

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import fr.syvator.app.domain.entities.patient.ObservationMessage
import fr.syvator.app.store.MessageStoreKey
import fr.syvator.app.ui.chat.ParentFragmentRequestKeys
import java.io.Serializable

class ChatMessageObservationFragmentArgs(
    val key: MessageStoreKey,
    val parentFragmentRequestKeys: ParentFragmentRequestKeys,
    val obsMessage: ObservationMessage
): NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ChatMessageObservationFragmentArgs {
            // The bundle needs a class loader that knows the app's own types before reading;
            // without one, unparcelling these custom values can fail with ClassNotFoundException.
            bundle.classLoader = ChatMessageObservationFragmentArgs::class.java.classLoader
            val key : MessageStoreKey?
            if (bundle.containsKey("key")) {
                // This test looks only at the declared class, so it gives the same answer on every
                // call; the throw below runs only if MessageStoreKey implements neither interface.
                if (Parcelable::class.java.isAssignableFrom(MessageStoreKey::class.java) || Serializable::class.java.isAssignableFrom(MessageStoreKey::class.java)) {
                    // bundle.get returns Any?, and the nullable cast lets a stored null through to
                    // the check below. A value of some other type throws ClassCastException here.
                    key = bundle.get("key") as MessageStoreKey?
                } else {
                    throw UnsupportedOperationException(MessageStoreKey::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key stored explicitly as null is rejected apart from a missing key, with its
                // own message.
                if (key == null) {
                    throw IllegalArgumentException("Argument \"key\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"key\" is missing and does not have an android:defaultValue")
            }

            // Same presence, type and null checks as for "key", applied to the parent fragment's
            // request keys.
            val requestKeys : ParentFragmentRequestKeys?
            if (bundle.containsKey("parentFragmentRequestKeys")) {
                if (Parcelable::class.java.isAssignableFrom(
                        ParentFragmentRequestKeys::class.java)
                    ||
                    Serializable::class.java.isAssignableFrom(
                        ParentFragmentRequestKeys::class.java)) {
                    requestKeys = bundle.get("parentFragmentRequestKeys") as ParentFragmentRequestKeys?
                } else {
                    throw UnsupportedOperationException(ParentFragmentRequestKeys::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (requestKeys == null) {
                    throw IllegalArgumentException("Argument \"parentFragmentRequestKeys\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"parentFragmentRequestKeys\" is missing and does not have an android:defaultValue")
            }
            // Same checks again for the observation message, the last of the three arguments read.
            val obsMessage : ObservationMessage?
            if (bundle.containsKey("obsMessage")) {
                if (Parcelable::class.java.isAssignableFrom(ObservationMessage::class.java) || Serializable::class.java.isAssignableFrom(
                        ObservationMessage::class.java)) {
                    obsMessage = bundle.get("obsMessage") as ObservationMessage?
                } else {
                    throw UnsupportedOperationException(ObservationMessage::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (obsMessage == null) {
                    throw IllegalArgumentException("Argument \"obsMessage\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"obsMessage\" is missing and does not have an android:defaultValue")
            }
            // Every null path above has thrown, so all three locals are smart-cast to non-null
            // here.
            return ChatMessageObservationFragmentArgs(key, requestKeys, obsMessage)
        }
    }

    /**
     * Two args are equal only when all three fields are equal by value.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ChatMessageObservationFragmentArgs) {
            return false
        }
        if (key != other.key) {
            return false
        }
        if (parentFragmentRequestKeys != other.parentFragmentRequestKeys) {
            return false
        }
        if (obsMessage != other.obsMessage) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Example: field hashes 1, 2 and 3 give (1*31+2)*31+3 = 1026, so field order matters.
        var result = key.hashCode()
        result = result * 31 + parentFragmentRequestKeys.hashCode()
        result = result * 31 + obsMessage.hashCode()
        return result
    }

    override fun toString(): String {
        return "ChatMessageObservationExtraFragmentArgs(key=$key, parentFragmentRequestKeys=$parentFragmentRequestKeys, obsMessage=$obsMessage)"
    }
}
