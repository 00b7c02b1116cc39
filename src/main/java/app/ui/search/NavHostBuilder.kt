package app.ui.search

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import fr.syvator.app.ui.search.SearchHomeActivity
import fr.syvator.app.ui.search.SearchHomeContent
import fr.syvator.app.ui.search.SearchHomeRoute

/**
 * The search home's navigation graph: its start destination "home", the menu of what to search
 * for, and the message search screen ("search-message", which the menu's message entry opens),
 * whose "team" argument (which its view model reads) is the team the activity was opened for.
 */
class NavHostBuilder(
    private val navController: NavHostController,
    private val activity: SearchHomeActivity,
) : (NavGraphBuilder) -> Unit {
    override fun invoke(builder: NavGraphBuilder) {
        val team = navArgument("team") {
            type = NavType.StringType
            nullable = true
            defaultValue = activity.intent.getStringExtra("team")
        }
        val home = SearchHomeRoute(navController, activity)
        builder.composable("home") { entry -> home(this, entry) }
        builder.composable("search-message?team={team}", arguments = listOf(team), content = SearchHomeContent(activity))
    }
}
