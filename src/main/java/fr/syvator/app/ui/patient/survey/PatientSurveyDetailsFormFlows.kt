package fr.syvator.app.ui.patient.survey

import androidx.compose.material3.SnackbarHostState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge

/**
 * What PatientSurveyDetailsFormFragment reads from its view model beside [state]: the screen's
 * snackbar host, its events and the dispatch it hands the content.
 */

/**
 * The view model's [PatientSurveyDetailsFormViewModel.submitted] state, the one it holds for the
 * screen beside its form and events (null at first, as the fragment's initial value), handed on
 * as the snackbar host state the content shows; while it holds none the content keeps a host of
 * its own.
 */
val PatientSurveyDetailsFormViewModel.snackbarFlow: Flow<SnackbarHostState?>
    get() = submitted.map { it as? SnackbarHostState }

/**
 * Everything after which the screen leaves: the view model's events (a failure, a submitted
 * change) and its Close effects (an archived survey, a template that never loads).
 */
val PatientSurveyDetailsFormViewModel.eventFlow: Flow<Any>
    get() = merge(events, effects)

/** The fragment's name for [PatientSurveyDetailsFormViewModel.dispatch]. */
fun PatientSurveyDetailsFormViewModel.process(event: SurveyDetailsFormEvent) = dispatch(event)
