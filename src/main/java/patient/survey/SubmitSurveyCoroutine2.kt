/*
 * Starts a survey submission in the view model's scope and returns without waiting for it to
 * finish.
 */
package patient.survey

import androidx.lifecycle.viewModelScope
import fr.syvator.app.domain.entities.patient.PatientSurveyEditCreatedSurveyPostRequest
import fr.syvator.app.ui.patient.survey.PatientSurveyCreateSurveyViewModel
import kotlinx.coroutines.launch

class SubmitSurveyCoroutine2(
  private val viewModel : PatientSurveyCreateSurveyViewModel,
  private val surveyId : String,
  private val request : PatientSurveyEditCreatedSurveyPostRequest
){
  suspend operator fun invoke(){

    // Launching in viewModelScope ties the submission to the view model's lifetime instead of the
    // caller's coroutine. Cancelling the caller therefore does not cancel the API call.
    viewModel.viewModelScope.launch{
      SubmitSurveyInnerCoroutine(viewModel, surveyId, request)()
    }
  }
}
