/*
 * Details screen events: pop the back stack after deletion, or edit the patient.
 */
package fr.syvator.app.ui.patient.survey

sealed class PatientSurveyDetailsEvent {
    data object PopBackStack : PatientSurveyDetailsEvent()
    data object EditPatient : PatientSurveyDetailsEvent()
}
