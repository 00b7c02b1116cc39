/*
 * Has the create-survey view model's repository load the patient summary for its store key.
 */
package patient.survey

import fr.syvator.app.ui.patient.survey.PatientSurveyCreateSurveyViewModel

internal suspend fun loadCreatedSurveyCoroutine(viewModel: PatientSurveyCreateSurveyViewModel) {
    viewModel.repository.loadPatientSummary(viewModel.storeKey)
}
