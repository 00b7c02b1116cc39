/*
 * Holds the video conferencing home's navigation arguments and rebuilds them from a Bundle, where
 * both team and teleconsultation are required.
 */
package app.conference

import android.os.Bundle
import androidx.navigation.NavArgs

data class HomeFragmentArgs(
    val team: String,
    val teleconsultation: Boolean
) : NavArgs {
    /**
     * The text names VideoConferencingHomeFragmentArgs, not this class.
     */
    override fun toString(): String =
        "VideoConferencingHomeFragmentArgs(team=$team, teleconsultation=$teleconsultation)"

    companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): HomeFragmentArgs {
            // Both keys must be present, or IllegalArgumentException is thrown. team must also be
            // non-null, while teleconsultation is read with getBoolean once its key is known to
            // exist.
            bundle.setClassLoader(HomeFragmentArgs::class.java.classLoader)
            var team: String

            if (!bundle.containsKey("team")) {
                throw IllegalArgumentException("Required argument \"team\" is missing and does not have an android:defaultValue")
            } else {
                team = bundle.getString("team") ?: throw IllegalArgumentException("Argument \"team\" is marked as non-null but was passed a null value.")
                var teleconsultation: Boolean
                if (!bundle.containsKey("teleconsultation")) {
                    throw IllegalArgumentException("Required argument \"teleconsultation\" is missing and does not have an android:defaultValue")
                } else {
                    teleconsultation = bundle.getBoolean("teleconsultation")
                    return HomeFragmentArgs(team, teleconsultation)
                }
            }
        }
    }
}
