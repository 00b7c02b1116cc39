/*
 * Shows an aggregated summary screen backed by an injected view model. The summary is pushed to
 * the view model, the view model's PopBackStack event calls the caller's popBackStack, and a
 * Scaffold renders the view model's state with a snackbar host fed by the form state.
 */
package app.chat.pelbevan

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import components.Scaffold

import fr.syvator.app.domain.entities.pelbevan.AggregatedPelbeVanSummary
import fr.syvator.app.domain.entities.BaseAttachment

import mvi.CollectEffects

@Composable
fun showSummary(
    summary: AggregatedPelbeVanSummary,
    modifier: Modifier = Modifier,
    viewModel: PelbeVanActionEvaluationViewModel = hiltViewModel(),
    openAttachment: (BaseAttachment) -> Unit,
    popBackStack: () -> Unit,
) {
    val state = viewModel.state.collectAsStateWithLifecycle().value
    val actionEventsState = viewModel.formState.collectAsStateWithLifecycle(initialValue = null).value
    val dispatch = viewModel::process
    val effectFlow = viewModel.events

    // Keyed on summary, so SetSummary is sent on first composition and again only when a different
    // summary is passed.
    LaunchedEffect(summary) {
        dispatch(SetSummary(summary))
    }

    CollectEffects(effectFlow) { event ->
        when (event) {
            is PopBackStack -> {
                popBackStack()
            }
            else -> {
                Unit
            }
        }
    }

    Scaffold(
        modifier = modifier,
        snackbarHost = { SnackbarHostContent(actionEventsState, viewModel) },
        content = { FormHostContent(state) },
    )
}
