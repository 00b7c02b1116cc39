/*
 * Rebuilds the single team argument of the patients home screen from a Bundle.
 */
package app.ui.patient

import android.os.Bundle
import androidx.navigation.NavArgs

data class PatientsGenericHomeFragmentArgs(val team: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PatientsGenericHomeFragmentArgs {
            bundle.classLoader = PatientsGenericHomeFragmentArgs::class.java.classLoader
            // This is declared nullable to hold the result of getString. After the null check
            // throws, the compiler smart-casts it to String for the constructor, so a missing key
            // and a null value both end in IllegalArgumentException.
            val __team : String?
            if (bundle.containsKey("team")) {
                __team = bundle.getString("team")
                if (__team == null) {
                    throw IllegalArgumentException("Argument \"team\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"team\" is missing and does not have an android:defaultValue")
            }
        return PatientsGenericHomeFragmentArgs(__team)
        }
    }
}
