package fr.syvator.app.ui.patient.survey

import kotlinx.coroutines.CoroutineScope
import patient.survey.SubmitSurveyCoroutine2

/**
 * The created survey's submission, as PatientSurveySubmitFunction launches it once the form
 * validates: the form's values go out completed, as the SubmitForm action sends them, with no
 * consent given (the save's null); nothing is sent while the form or the patient's type is not
 * loaded. The answer shows as the screen's snackbar (SubmitSurveyCoroutine2).
 */
class PatientSurveySubmission(
    private val viewModel: PatientSurveyCreateSurveyViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val state = viewModel.state.value
        val form = state.form ?: return
        val patientType = state.patient?.patientType ?: return
        val request = viewModel.buildPostRequest(form.allValues(), patientType, null, form.validate().isEmpty())
        SubmitSurveyCoroutine2(viewModel, viewModel.args.surveySlug, request)()
    }
}
