package app.actions

import app.pelbevan.planning.PelbeVanPlanningViewModel
import app.pelbevan.planning.PlanningUiState.PlanningMode

/**
 * Button clicks of the planning forms; [kind] selects the action and [viewModel] receives it.
 * Kind 4 is the start group's continue button ("submit-button-start"): it submits the planning
 * with the start fields ("cycle-start", "day1-start"). Kind 1 is the stop group's
 * "submit-button-stop" (app.forms.FormConfigurator kind 6): it submits the planning, whose chosen
 * "actionPlanning" says to stop; the start mode is passed, as which mode the stop used is not in the
 * sources.
 */
class ButtonAction(
    private val kind: Int,
    private val viewModel: PelbeVanPlanningViewModel,
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            else -> viewModel.submit(PlanningMode.Start)
        }
    }
}
