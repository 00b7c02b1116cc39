package app.ui.search

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import fr.syvator.app.ui.search.SearchHomeActivity
import fr.syvator.app.ui.search.SearchHomeContent

/** The search home's navigation graph: its start destination "home", the message search screen. */
class NavHostBuilder(
    @Suppress("unused") private val navController: NavHostController,
    private val activity: SearchHomeActivity,
) : (NavGraphBuilder) -> Unit {
    override fun invoke(builder: NavGraphBuilder) {
        builder.composable("home", content = SearchHomeContent(activity))
    }
}
