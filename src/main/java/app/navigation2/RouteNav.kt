/*
 * Pairs a route with the number routerFlow uses to drop repeats.
 */
package app.navigation2

data class RouteNav(val tsId: Long, val route: Destination)
