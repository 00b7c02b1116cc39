/*
 * Creates a survey through the repository for the team and patient in the add-form arguments. It
 * then reports the outcome by dispatching either a failure event or a success event carrying the
 * returned data.
 */
package patient.survey

import fr.syvator.app.domain.entities.patient.PatientSurveyCreateSurveyRequest
import results.Outcome
import fr.syvator.app.ui.patient.survey.CreateSurveyResult
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class SubmitSurveyCoroutine(
    private val viewModel: PatientSurveyAddSurveyFormViewModel, private val request: PatientSurveyCreateSurveyRequest
) {
    
    suspend fun run() {
        when (
            val result =
                viewModel.patientSurveyRepository.createSurvey(viewModel.addArgs.team, viewModel.addArgs.patient, request)
        ) {
            is Outcome.OutcomeError -> viewModel.viewModelScope.launch {
                viewModel.dispatch(CreateSurveyResult.OnCreateSurveyFailure)
            }
            is Outcome.OutcomeSuccess -> {
                val survey =
                    viewModel.patientSurveyRepository.patientSurveyDataSource.createSurveys[viewModel.teamKey]
                viewModel.viewModelScope.launch {
                    viewModel.dispatch(CreateSurveyResult.OnCreateSurveySuccess(result.data))
                }
            }
        }
    }
}
