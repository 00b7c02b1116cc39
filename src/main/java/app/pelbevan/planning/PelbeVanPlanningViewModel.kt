/*
 * Backs the planning form screen. It holds the form, the matched action and a submitting flag in
 * one state flow, and keeps a separate flow for a snackbar event shown when submission fails.
 * submit reads the form values into a planning request, posts it through the repository and
 * disables the submit-tagged fields until the request returns. PlanningInitializer puts the form
 * into state and registers this view model as its listener, so onValueChange then keeps the
 * planning-summary field in step with the entered values.
 */
package app.pelbevan.planning

import androidx.compose.material3.SnackbarResult
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.pelbevan.planning.PlanningUiState.PlanningMode
import app.repository.module.PelbeVanPostActionPlanning
import app.repository.module.PelbeVanRepository
import app.ui2.PlSnackbarEvent
import app.ui2.StateMachine
import app.ui2.createSnackbarEvent
import fr.syvator.app.domain.entities.pelbevan.PelbeVanActionPlanningRequest
import io.github.brarotro.kotoseform.Condition
import io.github.brarotro.kotoseform.Form
import io.github.brarotro.kotoseform.FormEvent
import io.github.brarotro.kotoseform.utils.toInstant
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import pelbevan.ui.PelbeVanActionArgs
import pelbevan.ui.createActionArgs
import results.Outcome

class PelbeVanPlanningViewModel(
	savedStateHandle: SavedStateHandle,
	private val pelbeVanRepository: PelbeVanRepository,
) : ViewModel(),
	StateMachine<Unit>,
	FormEvent {

	/**
	 * Built from saved state; submit uses its team, slug and actionSlug to address the request.
	 */
	internal val args: PelbeVanActionArgs = createActionArgs(savedStateHandle)

	val mutableState = MutableStateFlow(PlanningUiState())
	val state = mutableState.asStateFlow()
	val eventChannel = MutableSharedFlow<NavigationAction>()
	val events = eventChannel.asSharedFlow()

	/**
	 * Null means there is no snackbar to show; it is set on a failed submit and cleared once
	 * consumed.
	 */
	private val mutableSubmitState = MutableStateFlow<PlSnackbarEvent?>(null)
	val submitState = mutableSubmitState.asStateFlow()

	override fun dispatch(event: Unit) {
		// no-op
	}

	/**
	 * Returns early when no form exists yet or a request is already running, so repeated taps send
	 * only one request. mode picks which suffixed cycle and day1 keys are read.
	 */
	fun submit(mode: PlanningMode) {
		val form = mutableState.value.form ?: return
		if (mutableState.value.isSubmitting) return

		mutableState.update { it.copy(isSubmitting = true) }
		// Fields tagged with a "submit-button" prefix are disabled here and re-enabled after the
		// request finishes.
		val cancelButtons = form.fields.value.filter {
			it.tag?.startsWith("submit-button") == true
		}
		cancelButtons.forEach { it.enabledCondition = Condition.False }

		val formValues = form.allValues()
		// Any missing or wrongly typed value falls back to the default request's field; for
		// example, a cycle of "abc" fails toIntOrNull and takes baseRequest.cycle.
		val baseRequest = PelbeVanActionPlanningRequest()
		val fields = PelbeVanActionPlanningRequest(
			actionPlanning = (formValues["actionPlanning"] as? String) ?: baseRequest.actionPlanning,
			cycle = (formValues["cycle-${mode.label}"] as? String)?.toIntOrNull() ?: baseRequest.cycle,
			day1 = (formValues["day1-${mode.label}"] as? LocalDate)
				?.toInstant() ?: baseRequest.day1,
			planning = (formValues["planning"] as? String) ?: baseRequest.planning,
			skipFirstEvaluation = (formValues["skipFirstEvaluation"] as? Boolean)
				?: baseRequest.skipFirstEvaluation,
			skipSecondEvaluation = (formValues["skipSecondEvaluation"] as? Boolean)
				?: baseRequest.skipSecondEvaluation,
		)
		// The post runs through the repository's runInDispatcher and yields an Outcome.
		viewModelScope.launch {
			when (val result = pelbeVanRepository.runInDispatcher(
				PelbeVanPostActionPlanning(
					repository = pelbeVanRepository,
					team = args.team,
					channel = args.slug,
					actionId = args.actionSlug,
					request = fields,
				)::run
			)) {
				is Outcome.OutcomeError -> mutableSubmitState.update {
					// Only an error produces a snackbar; success leaves submitState unchanged.
					createSnackbarEvent(result.error.errorMessage())
				}

				is Outcome.OutcomeSuccess -> {}
			}

			// Reached after both outcomes, so the flag and the buttons are restored whether or not
			// the post failed.
			mutableState.update { it.copy(isSubmitting = false) }
			cancelButtons.forEach { it.enabledCondition = Condition.True }
		}
	}

	fun onPlSnackbarEventConsumed(
		event: PlSnackbarEvent,
		result: SnackbarResult,
	) {
		// Clears the event whatever the snackbar result was.
		mutableSubmitState.update { null }
	}

	/**
	 * Does nothing unless both skip flags, the planning string and the "day1-start" date are all
	 * present with the expected types. The summary always uses the start-mode date key, whatever
	 * the planning mode is.
	 */
	override fun onValueChange(form: Form, values: Map<String, Any?>) {
		val skipFirstEvaluation = values["skipFirstEvaluation"] as? Boolean ?: return
		val skipSecondEvaluation = values["skipSecondEvaluation"] as? Boolean ?: return
		val planning = values["planning"] as? String ?: return
		val start = values["day1-start"] as? LocalDate ?: return

		// Counts the segments whose text after the first character parses as a number. For
		// "x7-x14-x21" this gives [7, 14, 21]. The empty planning string seeded in Start mode
		// yields no numbers, so the method returns and leaves the summary unchanged.
		val days = planning.split('-')
			.mapNotNull { it.drop(1).toIntOrNull() }
		val dates = if (days.size < 3) {
			null
		} else {
			val formatter: DateTimeFormatter =
				DateTimeFormatter.ofLocalizedDate(FormatStyle.FULL)
			planning.split('-')
				.map { dayFormatted ->
					val dayNumber = dayFormatted.substring(1)
					// Day N lands N-1 days after the start, so day 1 is the start itself and day 7
					// is six days later. Each pair ends on the following day, and both dates use
					// the FULL localized format.
					val startDate = start.plus(
						dayNumber.toLong() - 1, ChronoUnit.DAYS
					)
					val endDate = startDate.plus(1, ChronoUnit.DAYS)

					Pair(
						startDate.format(formatter),
						endDate.format(formatter)
					)
				}
		} ?: return

		(form.getFieldByTag("planning-summary") as? PlanningSummaryField)?.let {
			val newSummary = PlanningSummary(
				skipFirst = skipFirstEvaluation,
				skipSecond = skipSecondEvaluation,
				dates = ArrayList(dates),
			)
			// The field is written only when the summary actually differs, which avoids redundant
			// updates.
			if (it.value != newSummary) {
				it.value = newSummary
			}
		}
	}

	override fun onCleared() {
		// Detaches this view model from the form so the form stops calling it after the view model
		// is cleared.
		mutableState.value.form?.removeAllListeners()
	}
}
