package app.ui.search

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import fr.syvator.app.ui.search.SearchHomeActivity
import fr.syvator.app.ui.search.SearchHomeContent

/**
 * The search home's navigation graph: its start destination "home", the message search screen,
 * whose "team" argument (which its view model reads) is the team the activity was opened for.
 */
class NavHostBuilder(
    @Suppress("unused") private val navController: NavHostController,
    private val activity: SearchHomeActivity,
) : (NavGraphBuilder) -> Unit {
    override fun invoke(builder: NavGraphBuilder) {
        val team = navArgument("team") {
            type = NavType.StringType
            nullable = true
            defaultValue = activity.intent.getStringExtra("team")
        }
        builder.composable("home", arguments = listOf(team), content = SearchHomeContent(activity))
    }
}
