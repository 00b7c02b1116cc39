/*
 * One-off screen events, such as archiving, opening a URI from a code and an environment, or
 * popping the back stack.
 */
package fr.syvator.app.ui.patient.survey

sealed class SurveyScreenEvent {
    data object OnArchiveSurvey : SurveyScreenEvent()

    data class OpenUri(val code: String, val env: String) : SurveyScreenEvent()

    data class OpenCustomComment(val comment: String) : SurveyScreenEvent()
    data object PopBackStack : SurveyScreenEvent()
    data object IsPatientConsent : SurveyScreenEvent()

}
