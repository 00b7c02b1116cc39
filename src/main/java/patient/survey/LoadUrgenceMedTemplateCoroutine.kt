/*
 * Suspends while the repository loads the patient template for the view model's key.
 */
package patient.survey

internal class LoadUrgenceMedTemplateCoroutine(
    private val viewModel: PatientSurveyViewModel,
) {
    suspend fun run() = viewModel.patientSurveyRepository.loadPatientTemplate(viewModel.storeKey)
    
}
