/*
 * Asks the details form to submit by emitting a submit event on its view model's event stream.
 */
package fr.syvator.app.ui.patient.survey

class SubmitFormModificationJob(
    val viewModel: PatientSurveyDetailsFormViewModel
) {
    suspend operator fun invoke() {
        viewModel.events.emit(
            CreateSurveyEvent.OnSubmitFormModification
        )
    }
}
