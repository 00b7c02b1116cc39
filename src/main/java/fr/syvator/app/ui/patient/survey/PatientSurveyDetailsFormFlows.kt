package fr.syvator.app.ui.patient.survey

import androidx.compose.material3.SnackbarHostState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.merge

/**
 * What PatientSurveyDetailsFormFragment reads from its view model beside [state]: the screen's
 * snackbar host, its events and the dispatch it hands the content.
 */

/**
 * The view model posts no snackbar of its own (failures and submits leave the screen through
 * [eventFlow]), so this never emits and the content keeps its own host state.
 */
val PatientSurveyDetailsFormViewModel.snackbarFlow: Flow<SnackbarHostState?>
    get() = emptyFlow()

/**
 * Everything after which the screen leaves: the view model's events (a failure, a submitted
 * change) and its Close effects (an archived survey, a template that never loads).
 */
val PatientSurveyDetailsFormViewModel.eventFlow: Flow<Any>
    get() = merge(events, effects)

/** The fragment's name for [PatientSurveyDetailsFormViewModel.dispatch]. */
fun PatientSurveyDetailsFormViewModel.process(event: SurveyDetailsFormEvent) = dispatch(event)
