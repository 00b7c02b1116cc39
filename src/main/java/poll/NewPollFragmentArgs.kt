/*
 * Navigation arguments for the new-poll screen, holding the required MessageStoreKey. fromBundle
 * restores the key from a Bundle. It first sets the class loader so the key's class can be
 * resolved. It then checks that the key type is Parcelable or Serializable. It throws when the
 * "key" entry is missing, null or of an unsupported type.
 */
package poll

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import fr.syvator.app.store.MessageStoreKey
import java.io.Serializable

public data class NewPollFragmentArgs(
    public val `key`: MessageStoreKey
) : NavArgs {
    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): NewPollFragmentArgs {
            bundle.setClassLoader(NewPollFragmentArgs::class.java.classLoader)
            val key: MessageStoreKey?
            if (bundle.containsKey("key")) {
                // The check is made on the class, not on the stored value, so it gives the same
                // answer on every call.
                if (Parcelable::class.java.isAssignableFrom(MessageStoreKey::class.java) ||
                        Serializable::class.java.isAssignableFrom(MessageStoreKey::class.java)) {
                    key = bundle.get("key") as MessageStoreKey?
                } else {
                    throw UnsupportedOperationException(MessageStoreKey::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A present entry holding null is rejected here, separately from an absent entry,
                // which is handled below.
                if (key == null) {
                    throw IllegalArgumentException("Argument \"key\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"key\" is missing and does not have an android:defaultValue")
            }
            return NewPollFragmentArgs(key)
        }
    }
}
