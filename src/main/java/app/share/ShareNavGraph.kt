/*
 * Works as a graph-builder function that registers the two share routes on a NavGraphBuilder, each
 * drawn by its own content class.
 */
package app.share

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.compose.runtime.State
import androidx.navigation.compose.composable
import fr.syvator.app.ui.share.ShareActivity
import fr.syvator.app.ui.share.ShareRoute
import fr.syvator.app.ui.share.ShareRouteContent
import fr.syvator.app.ui.share.ShareRouteContent2

class ShareNavGraph(
    val navController: NavHostController,
    val uiState: State<*>,
    val activity: ShareActivity,
) : (NavGraphBuilder) -> Unit {

    override fun invoke(navGraphBuilder: NavGraphBuilder) {
        // The team-select route takes no route arguments, and its content gets the UI state and
        // the activity.
        navGraphBuilder.composable(ShareRoute.TeamSelectScreen.routePattern) { ShareRouteContent(uiState, activity)(this, it) }

        // Chat select declares its route arguments, and its content gets the nav controller in
        // place of the UI state.
        navGraphBuilder.composable(ShareRoute.ChatSelectScreen.routePattern, ShareRoute.ChatSelectScreen.arguments) {
            ShareRouteContent2(activity, navController)(this, it)
        }
    }
}
