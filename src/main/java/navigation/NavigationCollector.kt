package navigation

import android.app.Activity
import app.nav.destinations.a1_2
import androidx.navigation.NavHostController
import kotlinx.coroutines.flow.FlowCollector

internal class NavigationCollector(
    private val activity: Activity?,
    private val navigator: NavHostController,
) : FlowCollector<NavigationCommand> {

    override suspend fun emit(value: NavigationCommand) {

        // Commands arriving while the activity is finishing are dropped; a null activity never
        // blocks them.
        if(activity?.isFinishing == true) return
        when (value) {
            is NavigationCommand.NavigateBack -> {
                // NavigateBack's route and inclusive fields are not read here.
                navigator.y()
            }
            is NavigationCommand.NavigateTo -> {
                navigator.u(
                    value.route,
                    a1_2.f {
                        // Single-top avoids stacking a second copy of the destination already on
                        // top.
                        launchSingleTop = value.isSingleTop
                        // Without popUpToRoute, nothing is popped; inclusive only matters when it
                        // is set.
                        value.popUpToRoute?.let {
                            popUpTo(it) { inclusive = value.inclusive }
                        }
                    }
                )
            }

        }
    }
}
