package app.nav.host

import androidx.compose.runtime.Composable
import androidx.navigation.NavGraph
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost

/**
 * The destinations of [graph], a graph built beforehand, shown by [controller] (navigation-compose's
 * NavHost); `app.chat.ChatStatusLambda`'s kind 1 draws it.
 */
@Composable
fun NavigationHost(graph: NavGraph, controller: NavHostController) {
    NavHost(controller, graph)
}
