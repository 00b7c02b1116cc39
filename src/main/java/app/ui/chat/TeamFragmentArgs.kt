/*
 * Reads the patient search's single navigation argument out of a Bundle and throws when it is
 * missing or null.
 */
package app.ui.chat

import android.os.Bundle
import androidx.navigation.NavArgs

/** The patient search's argument: the team whose patients it searches ("team"). */
data class TeamFragmentArgs(
    val team: String,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TeamFragmentArgs {
            // The bundle's class loader is set before any value is read.
            bundle.classLoader = TeamFragmentArgs::class.java.classLoader
            // A missing key and a null value fail with separate messages, both as
            // IllegalArgumentException.
            require(bundle.containsKey("team")) {
                "Required argument \"team\" is missing and does not have an android:defaultValue"
            }
            val team = requireNotNull(bundle.getString("team")) {
                "Argument \"team\" is marked as non-null but was passed a null value."
            }
            return TeamFragmentArgs(team)
        }
    }
}
