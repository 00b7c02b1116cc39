package app.navigation

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavHostController
import kotlinx.coroutines.channels.ReceiveChannel
import navigation.NavigationCommand
import navigation.NavigationEffects

/**
 * Carries out the view model's navigation commands on [navController] while composed, through
 * navigation.NavigationEffects with the activity that hosts the composition (commands that arrive
 * while it finishes are dropped).
 */
@Composable
fun NavigationEventsEffect(events: ReceiveChannel<NavigationCommand>, navController: NavHostController) {
    NavigationEffects(events, LocalContext.current as? Activity, navController)
}
