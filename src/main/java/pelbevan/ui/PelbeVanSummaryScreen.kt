/*
 * Shows the aggregated summary as a form. The view model's form flow is collected with lifecycle
 * awareness and handed to FormScaffold inside the search scaffold. Each new summary is passed to
 * the view model by SummaryFormEffect. Events from eventFlow go to SummaryEffectHandler along with
 * the attachment, config and back callbacks.
 */
package pelbevan.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ui2.collectInLaunchedEffect
import fr.syvator.app.domain.entities.BaseAttachment
import fr.syvator.app.domain.entities.pelbevan.AggregatedPelbeVanSummary
import io.github.brarotro.kotoseform.Form
import app.search.SearchScaffold

@Composable
fun PelbeVanSummaryScreen(
    summary: AggregatedPelbeVanSummary,
    modifier: Modifier = Modifier,
    viewModel: ChanModuleGroupViewModel = hiltViewModel(),
    openAttachment: (BaseAttachment) -> Unit,
    openChanModuleConfig: () -> Unit,
    popBackStack: () -> Boolean,
) {
    val form = viewModel.formStateFlow.collectAsStateWithLifecycle().value
    val effectFlow = viewModel.eventFlow
    // Restarts whenever summary changes, cancelling the previous run, so the view model is updated
    // with the latest summary.
    LaunchedEffect(summary) {
        SummaryFormEffect(viewModel, summary).invoke(this)
    }
    collectInLaunchedEffect(effectFlow) { effect ->
        SummaryEffectHandler(openAttachment, openChanModuleConfig, popBackStack).invoke(effect)
    }
    SearchScaffold.Scaffold(
        modifier = modifier,
        mainContent = { FormScaffold(form, modifier).invoke(it) },
    )
}
