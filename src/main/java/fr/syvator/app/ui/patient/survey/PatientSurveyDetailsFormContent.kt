package fr.syvator.app.ui.patient.survey

import androidx.compose.runtime.Composable
import app.ui2.PlSnackbarEvent
import patient.survey.FormLoadState

/**
 * The survey details form screen as PatientSurveyDetailsFormFragment calls it:
 * PatientSurveyDetailsContent, with the view model's snackbar event. [onDispatch] is taken as the
 * fragment passes it: nothing drawn there raises a SurveyDetailsFormEvent.
 */
@Composable
fun PatientSurveyDetailsFormFragment.PatientSurveyDetailsFormContent(
    snackbarEvent: PlSnackbarEvent?,
    onDispatch: (SurveyDetailsFormEvent) -> Unit,
    state: FormLoadState,
) {
    PatientSurveyDetailsContent(snackbarEvent, this, state)()
}
