package survey

import patient.survey.PatientSurveyCreatedSurveyFragmentArgs

/** What the created-survey screen sends its view model (PatientSurveyCreateSurveyViewModel.process). */
sealed interface SurveyEvent {
    /** The screen opened for the survey of [args]. */
    data class Load(val args: PatientSurveyCreatedSurveyFragmentArgs) : SurveyEvent

    /** An activity the screen launched (SurveyEffect.LaunchIntent) returned [resultCode]. */
    data class ActivityResult(val resultCode: Int) : SurveyEvent

    /** The language (consent) dialog was closed without confirming. */
    data object DismissDialog : SurveyEvent

    /** The language (consent) dialog opened for [key] was confirmed. */
    data class ConfirmDialog(val key: String) : SurveyEvent

    /** The survey dialog opened for [key] was confirmed. */
    data class ConfirmSurvey(val key: String) : SurveyEvent

    /** The bottom bar's back arrow: the tab before the selected one. */
    data object PreviousTab : SurveyEvent

    /** The bottom bar's forward arrow: the tab after the selected one. */
    data object NextTab : SurveyEvent
}
