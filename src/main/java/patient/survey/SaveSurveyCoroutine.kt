package patient.survey

import fr.syvator.app.domain.entities.patient.PatientSurveyEditCreatedSurveyPostRequest
import fr.syvator.app.R
import kotlinx.coroutines.flow.update
import results.Outcome
import app.ui2.PlSnackbarEvent
import app.ui2.errorSnackbarEvent

/**
 * Saves edits to surveyId under the team id. The outcome replaces any pending snackbar.
 */
internal suspend fun saveSurveyCoroutine(
    viewModel: PatientSurveyCreateSurveyViewModel,
    surveyId: String,
    request: PatientSurveyEditCreatedSurveyPostRequest
) {
    val result = viewModel.repository.editSurvey(viewModel.teamKeys.teamId, surveyId, request)
    when (result) {
        is Outcome.OutcomeError -> {
            // The repository's error message is shown unchanged.
            val message = result.error.message
            viewModel.snackbar.update { errorSnackbarEvent(message) }
        }

        is Outcome.OutcomeSuccess -> viewModel.snackbar.update {
            // Success shows a fixed saved message with no action.
            PlSnackbarEvent(
                text = viewModel.resourceProvider.getString(R.string.patient_survey_on_save_survey_snackbar_message),
                action = null,
                onActionPerformed = null,
                formValidity = app.ui2.FormValidity.Valid,
                messageLayout = 30
            )
        }
    }
}
