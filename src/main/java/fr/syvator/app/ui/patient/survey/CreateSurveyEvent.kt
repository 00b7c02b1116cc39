/*
 * Outcomes of survey creation. Only OnCreatePatientSuccess carries data: the slug that
 * SurveyDetailsEventHandler forwards as patientSlug.
 */
package fr.syvator.app.ui.patient.survey

sealed class CreateSurveyEvent {
    data class OnCreatePatientSuccess(val slug: String) : CreateSurveyEvent()

    data object OnFailure : CreateSurveyEvent()

    data object OnSubmitFormModification : CreateSurveyEvent()
}
