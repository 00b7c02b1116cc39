/*
 * The two navigation requests NavigationCollector carries out: go to a route, optionally popping
 * to another, or go back.
 */
package navigation

sealed class NavigationCommand() {
    data class NavigateTo(
        val route: String,
        val popUpToRoute: String?,
        val inclusive: Boolean = true,
        val isSingleTop: Boolean = false,
    ) : NavigationCommand()

    data class NavigateBack(
        val route: String? = null,
        val inclusive: Boolean = false,
    ) : NavigationCommand()
}
