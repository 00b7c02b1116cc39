/*
 * Shows the planning summary screen. It loads the given summary into the view model and collects
 * its UI state and submit state with lifecycle awareness. The submit state goes to the header and
 * the UI state to the content.
 */
package app.pelbevan.planning

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.search.SearchScaffold
import fr.syvator.app.domain.entities.pelbevan.AggregatedPelbeVanSummary
import mvi.CollectEffects as CollectEffect

@Composable
fun Content(
    summary: AggregatedPelbeVanSummary,
    modifier: Modifier = Modifier,
    viewModel: PelbeVanPlanningViewModel = hiltViewModel(),
    popBackStack: () -> Unit,
) {
    val uiState = viewModel.state.collectAsStateWithLifecycle()
    val snackbarState = viewModel.submitState.collectAsStateWithLifecycle(initialValue = null)
    val state = uiState.value
    val snackbar = snackbarState.value
    val dispatch = viewModel::process
    // The effect is keyed on summary, so load runs again only when a different summary is passed,
    // not on every recomposition.
    LaunchedEffect(summary) {
        viewModel.load(summary)
    }
    // Any effect emitted by the view model closes the screen
    CollectEffect(viewModel.events) {
        popBackStack()
    }
    SearchScaffold(
        modifier = modifier,
        headerSpec = {
            HeaderContent(
                actions = snackbar,
                viewModel = viewModel
            )
        }
    ) {
        PlanningSummaryContent(state = state)
    }
}
