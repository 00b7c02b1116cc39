/*
 * Resolves a back stack entry: null if its destination isn't a NavDestination or doesn't resolve,
 * the entry itself if it resolves unchanged, otherwise a new entry navigated to the resolved
 * destination.
 */
package app.nav.destinations

class BackStackEntryNavigator(
    val navigator: SharedPreferencesHelper<NavDestination>,
    val options: ChanRepository
) : (NavBackStackEntry) -> Any? {

    override fun invoke(backStackEntry: NavBackStackEntry): Any? {
        val destination = backStackEntry.destination as? NavDestination
        return destination?.let {
            val args = backStackEntry.arguments
            val resolveResult = navigator.resolve(it, args, options)

            if (resolveResult == null) {
                null
            } else if (resolveResult == it) {
                backStackEntry
            } else {
                val selectedNavigator = navigator.navigatorState()
                val newEntry = selectedNavigator.navigate(resolveResult, resolveResult.arguments(backStackEntry.arguments))
                newEntry
            }
        }
    }
}
