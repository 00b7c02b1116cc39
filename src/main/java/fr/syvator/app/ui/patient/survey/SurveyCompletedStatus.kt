package fr.syvator.app.ui.patient.survey

/**
 * Which message the completed-survey text shows: the survey was just created, or it had already
 * been completed.
 */
enum class SurveyCompletedStatus {
    CREATED,
    SURVEY_HAS_BEEN_COMPLETED,
}
