/*
 * Chooses the top bar's navigation button from the current back-stack entry. On the start route it
 * shows a close icon that runs onBackClick; on any other route it shows a back arrow that pops the
 * help controller's stack.
 */
package app.help

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

@Composable
internal fun HelpPrivacyContent(
    startRoute: String,
    onBackClick: () -> Unit,
    navController: NavHostController,
    backStackEntryState: State<NavBackStackEntry?>,
) {
    // A null entry gives a null route, and a null route never equals the non-null startRoute, so
    // the back arrow shows in that case.
    if (backStackEntryState.value?.destination?.route == startRoute) {
        IconButton(
            onClick = onBackClick,
            content = HelpComposables.headerLambda,
        )
    } else {
        IconButton(
            onClick = remember(navController) { { navController.popBackStack() } },
            content = HelpComposables.titleLambda,
        )
    }
}
