package app.compose2

import android.os.Bundle
import androidx.navigation.navOptions
import app.flow.getNavigationController
import fr.syvator.app.R
import fr.syvator.app.ui.directory.SpecificTeamHomeFragment
import membersteam.BuilderLambda

/**
 * A click callback over a specific team home's [state] and [captured] fragment; [kind] picks the
 * behaviour. Kind 0 is the members tab's member click (MemberTeamContentLambda): for an admin of the
 * team, it opens members_team_details for the member's slug, with the team and entity of the
 * fragment's nav args (as MembersFormLambda kind 1 does from the add-members screen); for anyone
 * else the click does nothing.
 */
class MultiCaseLambda(
    @JvmField val kind: Int,
    @JvmField val state: UiState,
    @JvmField val captured: Any?,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val memberSlug = p1 as String
            val fragment = captured as SpecificTeamHomeFragment
            if (state.isAdmin) {
                // If no nav controller is found, the click does nothing.
                val navController = fragment.getNavigationController()
                if (navController != null) {
                    // The keys must match the argument names of members_team_details.
                    val arguments = Bundle()
                    arguments.putString("team", fragment.navArgs.team)
                    arguments.putString("entity", fragment.navArgs.entity)
                    arguments.putString("memberSlug", memberSlug)
                    navController.navigate(R.id.members_team_details, arguments, navOptions(BuilderLambda(0)))
                }
            }
            Unit
        }

        else -> throw NoWhenBranchMatchedException()
    }
}
