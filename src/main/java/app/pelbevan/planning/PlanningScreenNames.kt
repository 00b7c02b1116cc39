package app.pelbevan.planning

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import app.ui2.PlSnackbarEvent
import fr.syvator.app.domain.entities.pelbevan.AggregatedPelbeVanSummary

/** The planning view model under the name the planning form's groups take it by. */
typealias PelbeVanActionPlanningViewModel = PelbeVanPlanningViewModel

/** The planning screen's header (PlanningSummaryScreen's headerSpec): its submission's snackbar. */
@Composable
internal fun HeaderContent(actions: PlSnackbarEvent?, viewModel: PelbeVanPlanningViewModel) =
    SnackbarHostContent(actions, viewModel)

/** The planning form inside the scaffold whose padding is the receiver. */
@Composable
internal fun PaddingValues.PlanningSummaryContent(state: PlanningUiState) = PlanningScaffoldContent(state, this)

/** Builds the planning form of [summary]'s action to plan, or leaves the screen if it has none. */
fun PelbeVanPlanningViewModel.load(summary: AggregatedPelbeVanSummary) = PlanningInitializer(this, summary).initialize()

/** Dispatches [event]; the name the planning screen binds as its dispatch. */
fun PelbeVanPlanningViewModel.process(event: Unit) = dispatch(event)
