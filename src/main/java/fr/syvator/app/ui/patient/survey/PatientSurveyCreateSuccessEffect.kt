/*
 * Sends OnCreatePatientSuccess, with the survey id as slug, to the view model's events; run
 * suspends during emit.
 */
package fr.syvator.app.ui.patient.survey

internal class PatientSurveyCreateSuccessEffect(
    private val viewModel: PatientSurveyDetailsFormViewModel,
    private val surveyId: String
) {
    suspend fun run() {
        viewModel.events.emit(
            CreateSurveyEvent.OnCreatePatientSuccess(slug = surveyId)
        )
    }
}
