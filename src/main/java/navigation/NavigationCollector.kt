/*
 * Turns each navigation command from a flow into a call on the navigation controller, doing
 * nothing once the activity is finishing.
 */
package navigation

import android.app.Activity
import androidx.navigation.navOptions
import androidx.navigation.NavHostController
import kotlinx.coroutines.flow.FlowCollector

internal class NavigationCollector(
    private val activity: Activity?,
    private val navigator: NavHostController,
) : FlowCollector<NavigationCommand> {

    override suspend fun emit(value: NavigationCommand) {

        // A null activity does not block navigation; only a finishing one does.
        if(activity?.isFinishing == true) return
        when (value) {
            is NavigationCommand.NavigateBack -> {
                navigator.popBackStack()
            }
            is NavigationCommand.NavigateTo -> {
                navigator.navigate(
                    value.route,
                    navOptions {
                        launchSingleTop = value.isSingleTop
                        // No popUpToRoute leaves the stack alone; otherwise it pops down to that
                        // route, removing it too when inclusive.
                        value.popUpToRoute?.let {
                            popUpTo(it) { inclusive = value.inclusive }
                        }
                    }
                )
            }

        }
    }
}
