/*
 * Carries the screen's single team argument between a Bundle or SavedStateHandle and this data
 * class under the key "team". Both readers go through required, so a missing or null team throws
 * IllegalArgumentException instead of yielding a null.
 */
package app.dorvotor

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/** The med-apps screen's arguments (nav_graph's med_apps_fragment): the team. Read by DorvoTorViewModel. */
data class DorvoTorFragmentArgs(
    val team: String,
) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putString("team", team)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DorvoTorFragmentArgs {
            // Reads with this class's own class loader, set on the bundle before the value is
            // fetched.
            bundle.classLoader = DorvoTorFragmentArgs::class.java.classLoader
            return DorvoTorFragmentArgs(required(bundle.getString("team")))
        }

        @JvmStatic
        fun fromSavedStateHandle(handle: SavedStateHandle): DorvoTorFragmentArgs =
            DorvoTorFragmentArgs(required(handle.get<String>("team")))

        /**
         * Shared by both readers, so each fails with the same message.
         */
        private fun required(value: String?): String =
            value ?: throw IllegalArgumentException("Required argument \"team\" is missing or null")
    }
}
