/*
 * Builds the search home top app bar. Its title and its navigation icon both read the same
 * back-stack state, so they change together when the route changes. The icon composable is
 * constructed anew on each composition and invoked at once.
 */
package fr.syvator.app.ui.search

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

class SearchHomeScreen(
    private val navController: NavHostController,
    private val state: State<NavBackStackEntry?>,
    private val activity: SearchHomeActivity
) : (@Composable () -> Unit) {

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override operator fun invoke() {
        TopAppBar(
            title = { SearchTitle(state) },
            navigationIcon = { SearchHomeContent2(navController, state, activity)() }
        )
    }
}
