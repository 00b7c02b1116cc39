package app.ui.screens

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments for the Emergency Home Fragment
 * @param team The team.
 */
data class EmergencyHomeFragmentArgs(val team: String): NavArgs {
    companion object {
        /**
         * Initialize arguments from a bundle.
         * @param bundle The bundle containing the arguments.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): EmergencyHomeFragmentArgs {
            bundle.classLoader = EmergencyHomeFragmentArgs::class.java.classLoader
            return if (!bundle.containsKey("team")) {
                throw IllegalArgumentException("Required argument \"team\" is missing and does not have an android:defaultValue")
            } else EmergencyHomeFragmentArgs(bundle.getString("team") ?: throw IllegalArgumentException("Argument \"team\" is marked as non-null but was passed a null value."))
        }
    }
}
