/*
 * Defines the navigation destinations of the share flow as a closed set of routes. Each route
 * builds its pattern once from a base name plus one placeholder per argument name.
 */
package fr.syvator.app.ui.share

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavType
import androidx.navigation.navArgument

sealed class ShareRoute(val baseRoute: String, arguments: Array<String>) {
    // Appends a "/{name}" placeholder for every navigation argument.
    val routePattern: String = baseRoute.let {
        // For example, ChatSelectScreen gives "chat-select/{team}" and TeamSelectScreen, which has
        // no arguments, keeps "team-select".
        if (arguments.isNotEmpty()) {
            buildString {
                append(it)
                arguments.forEach { arg ->
                    append("/{$arg}")
                }
            }
        } else {
            it
        }
    }

    sealed class SelectRoute(baseRoute: String, arguments: Array<String>) : ShareRoute(baseRoute, arguments)

    data object TeamSelectScreen : SelectRoute("team-select", arrayOf())

    /**
     * This route extends ShareRoute directly, not SelectRoute.
     */
    data object ChatSelectScreen : ShareRoute("chat-select", arrayOf("team")) {
        val arguments: List<NamedNavArgument> = listOf(
            navArgument("team") {
                type = NavType.StringType
            }
        )
    }
}
