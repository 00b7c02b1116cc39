/*
 * Emits the IsPatientConsent screen event on the view model's events flow.
 */
package fr.syvator.app.ui.patient.survey

fun PatientSurveyCreateSurveyViewModel.patientConsentEmitter(): suspend () -> Unit =
    {
        events.emit(SurveyScreenEvent.IsPatientConsent)
    }
