package userargs

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Navigation arguments of the users' home (the nav graph's user_home_fragment, filled by
 * MainActivity for Destination.UserHome): the team whose users are listed, and whether the
 * list starts on the admin filter. Both are required.
 */
data class VideoTeamArgs(
    val team: String,
    val adminFilter: Boolean,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): VideoTeamArgs {
            bundle.classLoader = VideoTeamArgs::class.java.classLoader
            require(bundle.containsKey("team")) { "Required argument \"team\" is missing and does not have an android:defaultValue" }
            val team = requireNotNull(bundle.getString("team")) { "Argument \"team\" is marked as non-null but was passed a null value." }
            require(bundle.containsKey("adminFilter")) { "Required argument \"adminFilter\" is missing and does not have an android:defaultValue" }
            return VideoTeamArgs(team, bundle.getBoolean("adminFilter"))
        }
    }
}
