/*
 * Lays out the search home as a full-size Scaffold, with SearchHomeScreen as the top bar and
 * HomeNavHostContent as the body. All three share the same navController and activity.
 */
package fr.syvator.app.ui.search

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

class SearchScaffoldContent(
    private val navController: NavHostController,
    private val backStackEntry: State<NavBackStackEntry?>,
    private val activity: SearchHomeActivity
) {
    @Suppress("LongMethod")
    @Composable
    operator fun invoke() {
        // The body receives the Scaffold's innerPadding so its content is not drawn under the top
        // bar. Only the top bar receives backStackEntry.
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = { SearchHomeScreen(navController, backStackEntry, activity)() },
            content = { innerPadding -> HomeNavHostContent(navController, activity)(innerPadding) }
        )
    }
}
