/*
 * Registers the search filter screens on a navigation graph: invoking an instance adds three
 * composable destinations whose content is drawn by extension functions on the supplied
 * FilterActivity. All three share the same NavHostController and content padding, and the two
 * search routes also receive their NavBackStackEntry so their content can read the route
 * arguments.
 */
package app.ui.search

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import fr.syvator.app.ui.search.FilterActivity
import fr.syvator.app.ui.search.FilterComposableLambda
import fr.syvator.app.ui.search.FilterListRouteLambda
import fr.syvator.app.ui.search.ProfessionFilterRouteLambda
import androidx.compose.foundation.layout.PaddingValues as ComposePaddingValues

class FilterNavGraph(
    private val navController: NavHostController,
    private val contentPadding: ComposePaddingValues,
    private val activity: FilterActivity,
) : (NavGraphBuilder) -> Unit {

    override fun invoke(navGraphBuilder: NavGraphBuilder) {

        navGraphBuilder.composable(
            route = "filter",
            content = { activity.FilterComposableLambda(contentPadding) },
        )

        // team arrives as a single string and exclude as a list of strings, both read from query
        // parameters of the route.
        navGraphBuilder.composable(
            route = "user-search?team={team}&exclude={exclude}",
            arguments = listOf(
                navArgument("team") { type = NavType.StringType },
                navArgument("exclude") { type = NavType.StringListType },
            ),
            content = { entry -> activity.FilterListRouteLambda(navController, contentPadding, entry) },
        )

        navGraphBuilder.composable(
            route = "profession-search?selected={selected}",
            arguments = listOf(
                navArgument("selected") { type = NavType.StringType },
            ),
            content = { entry -> activity.ProfessionFilterRouteLambda(navController, contentPadding, entry) },
        )
    }
}
