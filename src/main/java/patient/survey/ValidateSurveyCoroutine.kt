/*
 * Sends a terminate request for the survey identified by the view model's storeKey. Once the API
 * call succeeds, it marks the view model as validated. An error is reported as a snackbar instead.
 */
package patient.survey

import app.repository.runWithRepository
import app.ui2.createSnackbarEvent
import fr.syvator.app.domain.entities.patient.PatientSurveyTerminateSurveyPostRequest
import fr.syvator.app.ui.patient.survey.PatientSurveyCreateSurveyViewModel
import kotlinx.coroutines.flow.update
import results.Outcome

class ValidateSurveyCoroutine(
  private val viewModel: PatientSurveyCreateSurveyViewModel,
  private val request : PatientSurveyTerminateSurveyPostRequest
){
  suspend operator fun invoke(){
    val repository = viewModel.repository
    val storeKey = viewModel.storeKey
    // The whole storeKey is passed here, unlike the edit calls, which take separate team and
    // survey ids.
    val result = runWithRepository(repository){ repository.apiValidateDiagnostic(storeKey, request) }
    if(result is Outcome.OutcomeError){
      val message = result.failure.message
      viewModel.snackbarEvent.update { createSnackbarEvent(message) }
      return
    }
    // Set only after a successful outcome; a failure shows the error snackbar and returns
    // before this point.
    viewModel.validatedState.value = true
  }
}
