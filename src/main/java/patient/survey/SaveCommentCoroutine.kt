/*
 * Sends the given answers and comment for a survey to the edit-survey API and reports any failure
 * as a snackbar.
 */
package patient.survey

import app.repository.runWithRepository
import app.repository.apiEditSurveyForm
import app.ui2.createSnackbarEvent
import fr.syvator.app.domain.entities.patient.PatientSurveyEditCreatedSurveyPostRequest
import fr.syvator.app.ui.patient.survey.PatientSurveyCreateSurveyViewModel
import kotlinx.coroutines.flow.update

class SaveCommentCoroutine(
  private val answers : Map<String, String>,
  private val surveyId : String,
  private val comment : String?,
  private val viewModel: PatientSurveyCreateSurveyViewModel
){
  suspend operator fun invoke(){
    val request = PatientSurveyEditCreatedSurveyPostRequest(answers, surveyId, null, true, comment)
    val repository = viewModel.repository
    val storeKey = viewModel.storeKey
    // The endpoint's team and survey ids come from the view model's storeKey. The surveyId field
    // only travels inside the request body.
    val result = runWithRepository(repository) { repository.apiEditSurveyForm(storeKey.teamId, storeKey.id, request) }
    // A success changes no state here; only a non-null error updates the snackbar flow.
    result.error?.let{ error -> viewModel.snackbarEvent.update { createSnackbarEvent(error.message) } }
  }
}
