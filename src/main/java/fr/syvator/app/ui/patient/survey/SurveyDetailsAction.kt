package fr.syvator.app.ui.patient.survey

import patient.survey.PatientSurveyTab

/** What the survey details screen asks of its view model: the archive dialog's answers and the tab taps. */
sealed interface SurveyDetailsAction {
    /** The archive dialog was confirmed: the patient is deleted. */
    data object ConfirmDialog : SurveyDetailsAction

    /** The archive dialog was dismissed. */
    data object DismissDialog : SurveyDetailsAction

    data class SelectTab(val tab: PatientSurveyTab) : SurveyDetailsAction
}
