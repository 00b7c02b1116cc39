/*
 * Actions sent from the created-survey screen through onAction; SurveyInformationItem sends
 * EditComment, and SaveComment accepts a null comment.
 */
package fr.syvator.app.ui.patient.survey

import patient.survey.SurveyTab

sealed class SurveyFormAction {
    data class SetCurrentTab(val tab: SurveyTab) : SurveyFormAction()
    data class SubmitForm(val isConsent: Boolean) : SurveyFormAction()
    data class SaveComment(val comment: String?) : SurveyFormAction()
    data object DeleteSurvey : SurveyFormAction()
    data object EditComment : SurveyFormAction()
}
