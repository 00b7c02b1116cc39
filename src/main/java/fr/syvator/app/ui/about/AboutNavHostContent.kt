/*
 * Declares the About navigation graph with two routes: "home", the start destination, and
 * "webview/{url}", whose url argument the web view page reads. Both pages get the same activity
 * and Scaffold padding. The top bar chooses its icon by comparing the current route with the
 * literal "home".
 */
package fr.syvator.app.ui.about

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.UriHandler
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable

@Composable
internal fun AboutNavHostContent(
    navController: NavHostController,
    activity: AboutActivity,
    eventDispatcher: UriHandler,
    paddingValues: PaddingValues,
) {
    val aboutHomePage = "home"
    NavHost(
        navController = navController,
        startDestination = aboutHomePage,
    ) {
        composable(aboutHomePage) {
            AboutHomeContent(
                activity = activity,
                paddingValues = paddingValues,
                eventDispatcher = eventDispatcher,
                navController = navController,
            )
        }
        // {url} matches one path segment, which is why callers pass the URL encoded.
        composable("webview/{url}") { entry ->
            WebViewPageContent(
                activity = activity,
                paddingValues = paddingValues,
                entry = entry,
            )
        }
    }
}
