/*
 * Submits a survey edit request to the API under the view model's team and reports the outcome
 * through the snackbar flow. An error shows its failure message, and a success shows a
 * success-styled completion message taken from the resource provider.
 */
package patient.survey

import app.repository.runWithRepository
import app.repository.apiEditSurveyForm
import app.ui2.FormValidity
import app.ui2.PlSnackbarEvent
import app.ui2.createSnackbarEvent
import fr.syvator.app.R
import fr.syvator.app.domain.entities.patient.PatientSurveyEditCreatedSurveyPostRequest
import fr.syvator.app.ui.patient.survey.PatientSurveyCreateSurveyViewModel
import kotlinx.coroutines.flow.update
import results.Outcome

class SubmitSurveyInnerCoroutine(
  private val viewModel : PatientSurveyCreateSurveyViewModel,
  private val surveyId : String,
  private val request : PatientSurveyEditCreatedSurveyPostRequest
){
  suspend operator fun invoke(){
    val repository = viewModel.repository
    // The team id comes from teamRef, while the survey id is the one given to the constructor.
    val teamId = viewModel.teamRef.id
    val result = runWithRepository(repository){ repository.apiEditSurveyForm(teamId, surveyId, request) }
    if(result is Outcome.OutcomeError){
      val message = result.failure.message
      viewModel.snackbarEvent.update { createSnackbarEvent(message) }
    }
    else if(result is Outcome.OutcomeSuccess){
      val finishedMsg = viewModel.resourceProvider[R.string.patient_survey_on_completed_survey_snackbar_message]
      viewModel.snackbarEvent.update { PlSnackbarEvent(finishedMsg, style = FormValidity.Success) }
    }
  }
}
