package app.pelbevan.planning

import androidx.lifecycle.viewModelScope
import app.pelbevan.planning.PlanningUiState.PlanningMode
import app.update.toLocalDate
import fr.syvator.app.domain.entities.pelbevan.AggregatedPelbeVanSummary
import fr.syvator.app.domain.entities.pelbevan.PelbeVanActionOptions
import fr.syvator.app.domain.entities.pelbevan.PelbeVanSummary
import io.github.brarotro.kotoseform.dsl.form
import java.time.Instant
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.flow.getAndUpdate
import kotlinx.coroutines.launch

class PlanningInitializer(
	private val viewModel: PelbeVanPlanningViewModel,
	val summary: AggregatedPelbeVanSummary,
) {
	fun initialize() {
		// An action matches only when both the slug and the raw type equal the args.
		val action = summary.listOfTodoAction.find { action ->
			action.slug == viewModel.args.actionSlug
					&& action.type.raw == viewModel.args.actionType
		}
		if (action == null) {
			viewModel.viewModelScope.launch(block = OnSummaryChangeCoroutine(viewModel))
		} else {
			summary.summary?.let { pelbeVanSummary: PelbeVanSummary ->
				val options: PelbeVanActionOptions? = pelbeVanSummary.todo.actions.first().options
				val isCycleFinished = options?.endOfCycle == true
				val form = form(
					PelbeVanActionPlanningForm(
						pelbeVanSummary.model,
						isCycleFinished,
						viewModel,
					)
				)
				var cycleOffset = pelbeVanSummary.model.cycle
				var replanning = pelbeVanSummary.model.day1
				val mode = PlanningMode.Start
				val options1: PelbeVanActionOptions? = pelbeVanSummary.todo.actions.first().options
				// When the cycle has ended, cycle 3 becomes 4, the start moves to tomorrow and the
				// mode becomes Replan.
				val mappedMode = if (options1?.endOfCycle == true) {
					cycleOffset++
					replanning = Instant.now().plus(1, ChronoUnit.DAYS)
					PlanningMode.Replan
				} else {
					mode
				}
				val values = mapOf(
					"actionPlanning" to mappedMode.label,
					"cycle-${mappedMode.label}" to "$cycleOffset",
					"day1-${mappedMode.label}" to replanning.toLocalDate(),
					"planning" to if (mappedMode == PlanningMode.Start) "" else null,
					"skipFirstEvaluation" to false,
					"skipSecondEvaluation" to false,
				)
				form.setValues(values)
				viewModel.onValueChange(form, values) // Sync the states of the planning-summary
				form.addListener(viewModel)
				// getAndUpdate returns the prior state, which lets the replaced form be detached.
				val previous = viewModel.mutableState.getAndUpdate {
					it.copy(action = action, form = form)
				}
				previous.form?.removeAllListeners()
			}
		}
	}

}
