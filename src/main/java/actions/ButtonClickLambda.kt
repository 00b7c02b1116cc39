package actions

import app.pelbevan.planning.PelbeVanPlanningViewModel
import app.pelbevan.planning.PlanningUiState.PlanningMode

/**
 * Button clicks of the planning form; [kind] selects the button and [viewModel] receives it. Kind 1
 * is the stop group's "submit-button-stop" (app.forms.FormConfigurator kind 6): it submits the
 * planning, whose chosen "actionPlanning" says to stop. The start mode is passed (its cycle fields
 * are the form's first ones); which mode the stop used is not in the sources.
 */
class ButtonClickLambda(
    private val kind: Int,
    private val viewModel: PelbeVanPlanningViewModel,
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            else -> viewModel.submit(PlanningMode.Start)
        }
    }
}
