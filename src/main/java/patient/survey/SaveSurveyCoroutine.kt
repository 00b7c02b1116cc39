/*
 * Saves edits to a created survey under the view model's team, then posts a snackbar event: the
 * error's message when the repository returns an error, or a localized save confirmation with no
 * action label and success style.
 */
package patient.survey

import fr.syvator.app.domain.entities.patient.PatientSurveyEditCreatedSurveyPostRequest
import fr.syvator.app.R
import kotlinx.coroutines.flow.update
import results.Outcome
import app.ui2.PlSnackbarEvent
import snackbar.errorSnackbarEvent
import fr.syvator.app.ui.patient.survey.PatientSurveyCreateSurveyViewModel

internal suspend fun saveSurveyCoroutine(
    viewModel: PatientSurveyCreateSurveyViewModel,
    surveyId: String,
    request: PatientSurveyEditCreatedSurveyPostRequest
) {
    // The team id, not the organization id, scopes this edit.
    val result = viewModel.repository.editSurvey(viewModel.teamKeys.teamId, surveyId, request)
    when (result) {
        is Outcome.OutcomeError -> {
            val message = result.error.message
            // As in the success branch, update discards the previous snackbar value and stores the
            // new event.
            viewModel.snackbar.update { errorSnackbarEvent(message) }
        }

        is Outcome.OutcomeSuccess -> viewModel.snackbar.update {
            PlSnackbarEvent(
                message = viewModel.resourceProvider[R.string.patient_survey_on_save_survey_snackbar_message],
                actionLabel = null,
                style = app.ui2.FormValidity.Success
            )
        }
    }
}
