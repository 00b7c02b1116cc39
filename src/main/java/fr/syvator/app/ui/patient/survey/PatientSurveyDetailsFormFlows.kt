package fr.syvator.app.ui.patient.survey

import androidx.compose.material3.SnackbarResult
import app.ui2.PlSnackbarEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge

/**
 * What PatientSurveyDetailsFormFragment reads from its view model beside [state]: the screen's
 * snackbar host, its events and the dispatch it hands the content.
 */

/**
 * The view model's [PatientSurveyDetailsFormViewModel.submitted] state: the snackbar event of a
 * failed creation or update (submitSurvey), null at first, as the fragment's initial value.
 */
val PatientSurveyDetailsFormViewModel.snackbarFlow: Flow<PlSnackbarEvent?>
    get() = submitted.map { it as? PlSnackbarEvent }

/** The shown [event] is consumed: the screen's snackbar state goes back to none, unless a newer event replaced it. */
fun PatientSurveyDetailsFormViewModel.onPlSnackbarEventConsumed(event: PlSnackbarEvent, result: SnackbarResult) {
    mutableSubmitted.compareAndSet(event, null)
}

/**
 * Everything after which the screen leaves: the view model's events (a failure, a submitted
 * change) and its Close effects (an archived survey, a template that never loads).
 */
val PatientSurveyDetailsFormViewModel.eventFlow: Flow<Any>
    get() = merge(events, effects)

/** The fragment's name for [PatientSurveyDetailsFormViewModel.dispatch]. */
fun PatientSurveyDetailsFormViewModel.process(event: SurveyDetailsFormEvent) = dispatch(event)
