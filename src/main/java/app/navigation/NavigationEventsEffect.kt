package app.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavHostController
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.receiveAsFlow
import navigation.NavigationCommand

/**
 * Carries out the view model's navigation commands on [navController] while composed: NavigateBack
 * pops the back stack; NavigateTo opens its route, single-top when asked, first popping up to
 * popUpToRoute (inclusive as the command says) when it names one.
 */
@Composable
fun NavigationEventsEffect(events: ReceiveChannel<NavigationCommand>, navController: NavHostController) {
    LaunchedEffect(events, navController) {
        events.receiveAsFlow().collect { command ->
            when (command) {
                is NavigationCommand.NavigateBack -> navController.popBackStack()
                is NavigationCommand.NavigateTo -> navController.navigate(command.route) {
                    launchSingleTop = command.isSingleTop
                    command.popUpToRoute?.let { popUpTo(it) { inclusive = command.inclusive } }
                }
            }
        }
    }
}
