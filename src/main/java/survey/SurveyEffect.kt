package survey

import android.content.Intent

/** One-shot effects of the created-survey screen, run by the fragment as they arrive. */
sealed interface SurveyEffect {
    data class OpenUrl(val url: String) : SurveyEffect

    /** Puts [text] on the clipboard. */
    data class CopyText(val text: String) : SurveyEffect

    /** Starts [intent] for a result (SurveyEvent.ActivityResult). */
    data class LaunchIntent(val intent: Intent) : SurveyEffect

    /** Asks to confirm the survey [key] (SurveyEvent.ConfirmSurvey). */
    data class ShowSurveyDialog(val key: String) : SurveyEffect

    /** Shows the consent wording in the survey's language for [key] (SurveyEvent.ConfirmDialog). */
    data class ShowLanguageDialog(val key: String) : SurveyEffect

    /** A short message (a toast). */
    data class ShowMessage(val message: String) : SurveyEffect

    /** Leaves the screen. */
    data object Close : SurveyEffect
}
