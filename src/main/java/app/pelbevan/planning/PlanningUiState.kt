package app.pelbevan.planning

import fr.syvator.app.domain.entities.pelbevan.PelbeVanAggregatedAction
import io.github.brarotro.kotoseform.Form

/**
 * The planning screen: the action being planned and its form (both null until the summary is
 * loaded), and whether a submission is running.
 */
data class PlanningUiState(
    val action: PelbeVanAggregatedAction? = null,
    val form: Form? = null,
    val isSubmitting: Boolean = false,
) {
    /**
     * First planning of a cycle, a new planning at its end, or the treatment's stop (the stop
     * group's button, `VideoCallStopAction` kind 1); [label] names the form's fields.
     */
    enum class PlanningMode(val label: String) {
        Start("start"),
        Replan("replan"),
        Stop("stop"),
    }
}
