/*
 * fromBundle rebuilds the arguments from a Bundle. It checks that a "key" entry is present, that
 * MessageStoreKey can be stored in a bundle and that the stored value is not null. If any check
 * fails it throws instead of returning.
 */
package app.ui.patient

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import fr.syvator.app.store.MessageStoreKey
import java.io.Serializable

/** Navigation arguments for [fr.syvator.app.ui.patient.PatientNewObservationFragment]. */
@Suppress("unused")
data class PatientNewObservationFragmentArgs(
    val key: MessageStoreKey
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PatientNewObservationFragmentArgs {
            // Setting the class loader before any read lets the bundle unparcel MessageStoreKey.
            bundle.classLoader = PatientNewObservationFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("key")) {
                throw IllegalArgumentException("Required argument \"key\" is missing and does not have an android:defaultValue")
            }
            // The check looks only at the class, never at the bundle, so it always passes or
            // always throws for every call.
            if (!Parcelable::class.java.isAssignableFrom(MessageStoreKey::class.java)
                && !Serializable::class.java.isAssignableFrom(MessageStoreKey::class.java)
            ) {
                throw UnsupportedOperationException(
                    MessageStoreKey::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            // A key stored as null gets past containsKey and is caught here. A value of another
            // type throws ClassCastException from the cast.
            val PatientTagKey = bundle.get("key") as MessageStoreKey?
                ?: throw IllegalArgumentException("Argument \"key\" is marked as non-null but was passed a null value.")

            return PatientNewObservationFragmentArgs(key = PatientTagKey)
        }
    }
}
