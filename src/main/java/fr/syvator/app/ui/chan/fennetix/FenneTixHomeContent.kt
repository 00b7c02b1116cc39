/*
 * Draws the top bar's navigation icon: on the home route it is a close button that finishes the
 * activity, and on other routes it is a back button that pops the navigation stack.
 */
package fr.syvator.app.ui.chan.fennetix

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.fennetix.FenneTixComposables
import androidx.compose.material3.IconButton

@Composable
internal fun FenneTixHomeContent(
    activity: FenneTixActivity,
    navController: NavHostController,
    uiState: State<NavBackStackEntry?>
) {
    // A null back stack entry or route does not match home, so the back button is shown.
    if (uiState.value?.destination?.route == "home") {
        androidx.compose.material3.IconButton(
            onClick = {
                activity.finish()
            },
            content = FenneTixComposables.closeButtonContent
        )
    } else {
        androidx.compose.material3.IconButton(
            onClick = {
                if (!navController.popBackStack()) {
                    // popBackStack returns false when nothing could be popped, so the activity
                    // finishes instead of leaving the button with no effect.
                    activity.finish()
                }
            },
            content = FenneTixComposables.backButtonContent
        )
    }
}
