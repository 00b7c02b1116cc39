/*
 * Adapts the About screen's navigation setup into a function object that adds its two destinations
 * to a NavGraphBuilder. The activity, padding, URI handler and controller it is built with are
 * handed to both destinations' content, so one instance can be passed wherever a NavGraphBuilder
 * builder lambda is expected.
 */
package about

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import androidx.navigation.NavHostController
import androidx.compose.foundation.layout.PaddingValues
import fr.syvator.app.ui.about.AboutActivity
import fr.syvator.app.ui.about.AboutHomeContent
import fr.syvator.app.ui.about.WebViewPageContent
import androidx.compose.ui.platform.UriHandler

class AboutNavGraph(
    val activity: AboutActivity,
    val paddingValues: PaddingValues,
    val uriHandler: UriHandler,
    val navController: NavHostController,
) : (NavGraphBuilder) -> Unit {

    /**
     * Adds the "home" destination first, then the parameterised web view destination.
     */
    override fun invoke(navGraph: NavGraphBuilder) {
        navGraph.composable(
            route = "home"
        ) {
            AboutHomeContent(activity, paddingValues, uriHandler, navController)
        }
        // The url argument is a non-nullable string, and the route has no default. A navigation to
        // "webview" must fill the {url} placeholder.
        navGraph.composable(
            route = "webview?url={url}",
            arguments = listOf(
                navArgument("url") { type = NavType.StringType; nullable = false }
            )
        ) {
            // The lambda parameter is the back stack entry, which carries the url argument to the
            // page content.
            WebViewPageContent(activity, paddingValues, it)
        }
    }
}
