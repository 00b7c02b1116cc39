/*
 * Turns a location event into navigation for the account fragment. A search button click opens the
 * location search screen and passes the event's team as the "team" bundle argument.
 * FinishActivityEvent leads to no navigation.
 */
package fr.syvator.app.ui.account

import android.os.Bundle
import app.flow.getNavigationController
import fr.syvator.app.R.id as ViewIds
import fr.syvator.app.ui.team.location.LocationEvent

fun TeamLocationNavigation(
    location: LocationEvent,
    fragment: AccountHomeFragment,
) {
    when (location) {
        is LocationEvent.OnSearchButtonClickedEvent -> {
            // The run block executes only when the fragment returns a navigation controller.
            fragment.getNavigationController()?.run {
                navigate(
                    ViewIds.action_team_setting_fragment_to_team_settings_location_search_fragment,
                    Bundle().apply {
                        putString("team", location.team)
                    },
                    null
                )
            }
        }
        LocationEvent.FinishActivityEvent -> {
        }
    }
}
