/*
 * Reads the required team string out of a navigation Bundle into a typed argument object.
 */
package app.prescription.home

import android.os.Bundle
import androidx.navigation.NavArgs

data class PrescriptionHomeFragmentArgs(
    val team: String,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PrescriptionHomeFragmentArgs {
            // Set before any read, so values in the bundle are resolved with this class's loader.
            bundle.classLoader = PrescriptionHomeFragmentArgs::class.java.classLoader
            // A missing key and a key holding null fail with different messages, because
            // containsKey tells them apart while getString returns null for both.
            if (!bundle.containsKey("team")) {
                throw IllegalArgumentException("Required argument \"team\" is missing and does not have an android:defaultValue")
            }
            val team = bundle.getString("team")
                ?: throw IllegalArgumentException("Argument \"team\" is marked as non-null but was passed a null value.")
            return PrescriptionHomeFragmentArgs(team)
        }
    }
}
