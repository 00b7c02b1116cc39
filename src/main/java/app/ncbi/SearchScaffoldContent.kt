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
 * `viewModel`.
 */
class SearchScaffoldContent(
    private val viewModel: NavHostController,
    private val title: String,
    private val state: SearchState,
    private val scrollState: SoftwareKeyboardController?,
    private val onEvent: (SearchEvent) -> Unit,
    private val filterState: NcbiViewModel,
    private val onNavigate: (ActivityResult) -> Unit
) {
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // Keyed on every input so the graph builder is rebuilt only when one of them changes, not
        // on each recomposition.
        val content = remember(paddingValues, state, scrollState, onEvent, viewModel, filterState, onNavigate) {
            AppNavGraph(
                paddingValues = paddingValues,
                state = state,
                scrollState = scrollState,
                onEvent = onEvent,
                navigator = viewModel,
                filterState = filterState,
                onNavigate = onNavigate
            )
        }
        // `title` must match a route the builder registers, since NavHost opens on it.
        NavHost(
            navController = viewModel,
            startDestination = title,
            builder = content
        )

    }
}
