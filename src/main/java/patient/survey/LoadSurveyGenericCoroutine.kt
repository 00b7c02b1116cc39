/*
 * Has the details view model's survey repository load the patient survey for its store key.
 */
package patient.survey

import fr.syvator.app.ui.patient.survey.PatientSurveyDetailsViewModel

internal suspend fun loadSurveyGenericCoroutine(viewModel: PatientSurveyDetailsViewModel) {
    viewModel.surveyRepository.loadPatientSurvey(viewModel.storeKey)
}
