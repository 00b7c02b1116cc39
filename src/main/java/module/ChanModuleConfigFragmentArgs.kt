/*
 * Carries the two navigation arguments of the module configuration screen, a TeamStoreKey and a
 * ChanModule, and converts them to and from an Android Bundle. toBundle writes each value under
 * the keys "key" and "module", and fromBundle reads them back under the same keys, so the two
 * methods must keep these strings in step. Both directions choose Parcelable or Serializable
 * storage by checking the declared class at run time, and both throw UnsupportedOperationException
 * when neither interface fits.
 */
package module

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import fr.syvator.app.domain.entities.ChanModule
import fr.syvator.app.store.TeamStoreKey
import java.io.Serializable

data class ChanModuleConfigFragmentArgs(
    val key: TeamStoreKey,
    val module: ChanModule
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // The check is on the declared class, not on the instance, so every call takes the same
        // branch. An enum type passes the Serializable branch because every enum is Serializable.
        if (Parcelable::class.java.isAssignableFrom(TeamStoreKey::class.java)) {
            result.putParcelable("key", this.key as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TeamStoreKey::class.java)) {
            result.putSerializable("key", this.key as Serializable)
        } else {
            throw UnsupportedOperationException(TeamStoreKey::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(ChanModule::class.java)) {
            result.putParcelable("module", this.module as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ChanModule::class.java)) {
            result.putSerializable("module", this.module as Serializable)
        } else {
            throw UnsupportedOperationException(ChanModule::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ChanModuleConfigFragmentArgs {
            // The class loader is set before any read so that custom Parcelable or Serializable
            // values can be resolved when the bundle is unpacked.
            bundle.setClassLoader(ChanModuleConfigFragmentArgs::class.java.classLoader)
            val key: TeamStoreKey
            if (!bundle.containsKey("key")) {
                throw IllegalArgumentException("Required argument \"key\" is missing and does not have an android:defaultValue")
            } else if (!Parcelable::class.java.isAssignableFrom(TeamStoreKey::class.java) && !Serializable::class.java.isAssignableFrom(
                    TeamStoreKey::class.java
                )
            ) {
                throw UnsupportedOperationException(TeamStoreKey::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            } else {
                // A key that is present but holds null is rejected here, so both properties are
                // never null. The module argument is read only after the key has passed, so a bad
                // key is reported first.
                key = bundle["key"] as TeamStoreKey?
                    ?: throw IllegalArgumentException("Argument \"key\" is marked as non-null but was passed a null value.")
                val module: ChanModule
                if (!bundle.containsKey("module")) {
                    throw IllegalArgumentException("Required argument \"module\" is missing and does not have an android:defaultValue")
                } else if (!Parcelable::class.java.isAssignableFrom(ChanModule::class.java) && !Serializable::class.java.isAssignableFrom(
                        ChanModule::class.java
                    )
                ) {
                    throw UnsupportedOperationException(ChanModule::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                } else {
                    module = bundle["module"] as ChanModule?
                        ?: throw IllegalArgumentException("Argument \"module\" is marked as non-null but was passed a null value.")
                    return ChanModuleConfigFragmentArgs(key, module)
                }
            }
        }
    }

}
