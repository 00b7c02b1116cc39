/*
 * Two payload-free outcomes of the survey details form, each a single data object instance.
 */
package fr.syvator.app.ui.patient.survey

sealed class SurveyDetailsFormEvent {

    data object OnFailure : SurveyDetailsFormEvent()

    data object OnSubmitFormModification : SurveyDetailsFormEvent()
}
