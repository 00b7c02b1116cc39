/*
 * Registers the two destinations of the location flow on a NavGraphBuilder, so it can serve as a
 * nav host's builder lambda. The "form" route shows the activity's route content, and the "search"
 * route shows the search content. Both routes use the same padding.
 */
package app.ui.nav

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import fr.syvator.app.ui.team.location.ComposableRouteContent
import fr.syvator.app.ui.team.location.LocationActivity
import fr.syvator.app.ui.team.location.LocationModalEvent
import app.ui.nav.LocationState as State
import fr.syvator.app.ui.team.location.SearchPlaceholderContent

class LocationNavBuilder(
    private val activity: LocationActivity,
    private val paddingValues: androidx.compose.foundation.layout.PaddingValues,
    private val state: State,
    private val onSearch: (LocationModalEvent) -> Unit,
    private val navController: androidx.navigation.NavHostController,
) : (NavGraphBuilder) -> Unit {
    override fun invoke(navGraphBuilder: NavGraphBuilder) {
        // These route strings must match the ones passed to navigate calls; a mismatch leaves the
        // destination unreachable.
        navGraphBuilder.composable("form") { ComposableRouteContent(activity, paddingValues) }
        navGraphBuilder.composable("search") {
            SearchPlaceholderContent(state, paddingValues, onSearch, navController)
        }
    }
}
