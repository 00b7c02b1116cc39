/*
 * Navigation arguments for a fragment that needs one team store key, converted to and from a
 * Bundle under the name "key". toBundle and fromBundle must use the same name and storage form so
 * the fragment gets back what was sent.
 */
package module

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import fr.syvator.app.store.TeamStoreKey
import java.io.Serializable

data class ChanModuleHomeFragmentArgs(
    val key: TeamStoreKey
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked before Serializable, so a key type implementing both is stored as
        // a parcelable.
        if (Parcelable::class.java.isAssignableFrom(TeamStoreKey::class.java)) {
            result.putParcelable("key", this.key as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TeamStoreKey::class.java)) {
            result.putSerializable("key", this.key as Serializable)
        } else {
            throw UnsupportedOperationException(TeamStoreKey::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }

        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ChanModuleHomeFragmentArgs {
            // Setting the class loader before reading lets the bundle rebuild the key's class.
            if (!bundle.apply { classLoader = ChanModuleHomeFragmentArgs::class.java.classLoader }.containsKey("key")
            ) {
                throw IllegalArgumentException("Required argument \"key\" is missing and does not have an android:defaultValue")
            } else {
                val key: TeamStoreKey
                if (!Parcelable::class.java.isAssignableFrom(TeamStoreKey::class.java) && !Serializable::class.java.isAssignableFrom(
                        TeamStoreKey::class.java
                    )
                ) {
                    throw UnsupportedOperationException(TeamStoreKey::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                } else {
                    // A stored null fails here with IllegalArgumentException, while a missing
                    // entry has already failed above.
                    key = bundle.get("key") as TeamStoreKey? ?: throw IllegalArgumentException("Argument \"key\" is marked as non-null but was passed a null value.")
                    return ChanModuleHomeFragmentArgs(key)
                }
            }
        }
    }
}
