/*
 * Rebuilds the prescription screen's navigation arguments from a Bundle, requiring a non-null team
 * and a slug key whose value may be null; a missing key or a null team throws
 * IllegalArgumentException.
 */
package app.ui.callbacks

import android.os.Bundle

data class PrescriptionFragmentArgs(val team: String, val slug: String?) : androidx.navigation.NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PrescriptionFragmentArgs {
            // Setting the class loader lets the bundle unparcel its contents with this app's
            // classes before any key is read.
            bundle.setClassLoader(PrescriptionFragmentArgs::class.java.classLoader)
            if (bundle.containsKey("team")) {
                val team: String
                team = bundle.getString("team") ?: throw IllegalArgumentException("Argument \"team\" is marked as non-null but was passed a null value.")
                val slug: String?
                slug = if (bundle.containsKey("slug")) bundle.getString("slug") else throw IllegalArgumentException("Required argument \"slug\" is missing and does not have an android:defaultValue")
                return PrescriptionFragmentArgs(team, slug)
            }
            throw IllegalArgumentException("Required argument \"team\" is missing and does not have an android:defaultValue")
        }
    }
}
