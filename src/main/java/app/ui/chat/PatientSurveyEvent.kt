package app.ui.chat

/**
 * A click on one survey of a patient's survey list: [IndexedLambda2]'s kind 0 hands it the survey
 * found at the clicked row's index.
 */
fun interface PatientSurveyEvent {
    operator fun invoke(survey: Any?)
}
