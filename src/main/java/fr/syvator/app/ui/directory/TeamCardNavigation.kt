package fr.syvator.app.ui.directory

import android.os.Bundle
import androidx.navigation.NavController
import app.compose2.AdminState
import fr.syvator.app.R

/**
 * The directory home's team-card events (DirectoryHomeFragment's DirectoryHomeScreen call): a card opens
 * the entity's home (specific_team_home_fragment, "team" and "entity"); creating an entity opens the
 * new-entity form (new_entity_fragment, no "entity"), for the team's admins only.
 */
internal fun onTeamCardEvent(navController: NavController, state: AdminState, team: String, event: TeamCardEvent) {
    when (event) {
        is TeamCardEvent.Open -> {
            val bundle = Bundle()
            bundle.putString("team", team)
            bundle.putString("entity", event.entity.slug)
            navController.navigate(R.id.specific_team_home_fragment, bundle)
        }
        TeamCardEvent.Create -> if (state.isAdmin) {
            val bundle = Bundle()
            bundle.putString("team", team)
            bundle.putString("entity", null)
            navController.navigate(R.id.new_entity_fragment, bundle)
        }
    }
}
