/*
 * Emits CreateSurveyEvent.OnFailure on the view model's events; run must be called from a
 * coroutine.
 */
package fr.syvator.app.ui.patient.survey

internal class PatientSurveyFailureEffect(private val viewModel: PatientSurveyDetailsFormViewModel) {
    suspend fun run() {
        viewModel.events.emit(
            CreateSurveyEvent.OnFailure
        )
    }
}
