/*
 * Wraps NavHost for the search flow as a callable object. Invoked with the scaffold's padding, it
 * builds an AppNavGraph builder carrying the state, keyboard controller and callbacks, then passes
 * it to NavHost.
 */
package app.ncbi

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.activity.result.ActivityResult

/**
 * Hosts the search navigation graph, whose start route is `title` and whose controller is
 * `navController`.
 */
class SearchScaffoldContent(
    private val navController: NavHostController,
    private val title: String,
    private val state: SearchState,
    private val keyboardController: SoftwareKeyboardController?,
    private val onEvent: (SearchEvent) -> Unit,
    private val viewModel: NcbiViewModel,
    private val onNavigate: (ActivityResult) -> Unit
) {
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // The builder is remembered on every input, so NavHost keeps the same graph builder until
        // the padding, state, callbacks or controller change.
        val content = remember(paddingValues, state, keyboardController, onEvent, navController, viewModel, onNavigate) {
            AppNavGraph(
                paddingValues = paddingValues,
                state = state,
                keyboardController = keyboardController,
                onEvent = onEvent,
                navigator = navController,
                viewModel = viewModel,
                onNavigate = onNavigate
            )
        }
        // title serves as the start destination route, so it must match a route that AppNavGraph
        // declares.
        NavHost(
            navController = navController,
            startDestination = title,
            builder = content
        )

    }
}
