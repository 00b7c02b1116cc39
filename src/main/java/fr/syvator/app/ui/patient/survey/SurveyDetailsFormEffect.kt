package fr.syvator.app.ui.patient.survey

/** One-shot effects of the survey details form. */
sealed interface SurveyDetailsFormEffect {
    /** The form is done (saved or given up): the screen closes. */
    data object Close : SurveyDetailsFormEffect
}
