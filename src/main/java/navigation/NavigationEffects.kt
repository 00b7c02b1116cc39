/*
 * A composable that, while in composition, feeds navigation commands from a channel to a
 * NavigationCollector.
 */
package navigation

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavHostController
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.channels.ReceiveChannel

@Composable
fun NavigationEffects(
    navigationEvents: ReceiveChannel<NavigationCommand>,
    activity: Activity?,
    navigator: NavHostController,
) {
    // Restarts collection whenever the channel, activity or controller changes; leaving
    // composition cancels it.
    LaunchedEffect(navigationEvents, activity, navigator) {
        navigationEvents.receiveAsFlow().collect(NavigationCollector(activity, navigator))
    }
}
