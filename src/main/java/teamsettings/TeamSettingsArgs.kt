package teamsettings

import android.os.Bundle
import androidx.navigation.NavArgs

/** TeamSettingsHome's navigation arguments (nav graph team_settings_fragment): the team's slug, "team". */
data class TeamSettingsArgs(val teamSlug: String) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putString("team", teamSlug) }

    companion object {
        /** Read by navArgs(); "team" is required and non-null, as the nav graph declares it. */
        @JvmStatic
        fun fromBundle(bundle: Bundle): TeamSettingsArgs {
            bundle.classLoader = TeamSettingsArgs::class.java.classLoader
            require(bundle.containsKey("team")) { "Required argument \"team\" is missing and does not have an android:defaultValue" }
            val team = requireNotNull(bundle.getString("team")) { "Argument \"team\" is marked as non-null but was passed a null value." }
            return TeamSettingsArgs(team)
        }
    }
}
