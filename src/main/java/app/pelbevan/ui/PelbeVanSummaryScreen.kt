/*
 * Validation screen for a summary: it loads the entity into the view model and collects its state
 * and pending action with lifecycle awareness. It turns emitted events into navigation callbacks
 * and shows a scaffold with the snackbar host on top and the form below.
 */
package app.pelbevan.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import fr.syvator.app.domain.entities.BaseAttachment
import fr.syvator.app.domain.entities.pelbevan.AggregatedPelbeVanSummary
import fr.syvator.app.search.AppScaffold
import app.ui2.collectLatestInLaunchedEffect

@Composable
internal fun PelbeVanValidation(
    summary: AggregatedPelbeVanSummary,
    modifier: Modifier = Modifier,
    viewModel: PelbeVanActionValidationViewModel = hiltViewModel(),
    openAttachment: (BaseAttachment) -> Unit,
    popBackStack: () -> Unit
) {
    val state by viewModel.state.collectAsStateWithLifecycle()
    // Starts as null, so the top bar shows no event until the flow emits.
    val pendingAction by viewModel.pendingAction.collectAsStateWithLifecycle(null)
    // Keyed on summary, so it reruns only when a different summary arrives, not on every
    // recomposition.
    LaunchedEffect(summary) { viewModel.loadEntity(summary) }
    viewModel.events.collectLatestInLaunchedEffect { action -> PelbeVanActionHandler(action,
            openAttachment,
            popBackStack
        )
    }
    AppScaffold(
        modifier = modifier,
        topBar = { PelbeVanFormHost(pendingAction, viewModel) }
    ) { paddingValues ->
        FormScaffoldContent(state, modifier, paddingValues)
    }
}
