/*
 * Carries out a NavEvent on the fragment's navigation controller. If the controller is null, the
 * event does nothing.
 */
package fr.syvator.app.ui.directory.newentity

import android.os.Bundle
import androidx.navigation.navOptions
import app.flow.navigationController
import fr.syvator.app.R
import fr.syvator.app.ui.directory.SpecificTeamHomeFragmentArgs

internal suspend fun collectNavEvent(event: NavEvent, fragment: NewEntityFragment) {
    when (event) {
        NavEvent.PopBackStack -> fragment.navigationController?.popBackStack()

        is NavEvent.NavToEntity -> fragment.navigationController?.let { navController ->
            SpecificTeamHomeFragmentArgs(team = event.team, entity = event.slug)
            // The keys "team" and "entity" carry event.team and event.slug as arguments to the
            // team home destination.
            val bundle = Bundle()
            bundle.putString("team", event.team)
            bundle.putString("entity", event.slug)
            navController.navigate(
                R.id.specific_team_home_fragment,
                bundle,
                navOptions {
                    // inclusive = true also removes the new-entity screen, so going back from the
                    // team home skips the form.
                    popUpTo(R.id.new_entity_fragment) { inclusive = true }
                }
            )
        }
    }
}
