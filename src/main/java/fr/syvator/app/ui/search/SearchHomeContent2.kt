/*
 * Chooses the top bar's navigation icon from the current back-stack route. On the home route it
 * shows a close button wired to the activity, and anywhere else a back arrow wired to the nav
 * controller. The route comes from observed state, so navigating recomposes this code and swaps
 * the icon.
 */
package fr.syvator.app.ui.search

import app.conference.MultiActionLambda
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.ui.attachment.ActionDispatcher

    class SearchHomeContent2(
    private val navController: NavHostController,
    private val state: State<NavBackStackEntry?>,
    private val activity: SearchHomeActivity
) : (@Composable () -> Unit) {

    @Composable
    override fun invoke() {
        val route = state.value?.destination?.route
        // A null entry or route does not equal home, so that case also gets the back arrow.
        if (route == "home") {
            IconButton(
                onClick = remember(activity) {
                    MultiActionLambda(4, activity) as () -> Unit
                },
                content = {
                    Icon(imageVector = Icons.Filled.Close, contentDescription = null)
                }
            )
        } else {
            IconButton(
                onClick = remember(navController) {
                    ActionDispatcher(3, navController) as () -> Unit
                },
                content = {
                    Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                }
            )
        }
    }
}
