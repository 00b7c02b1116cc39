package app.repository

import xo.c0_2

class PatientSurveyUpdateAction(
    private val repository: PatientSurveyRepository,
    private val surveyId: String,
    private val surveyKey: String,
    private val body: c0_2
) {
    /**
     * The session is chosen by surveyId; surveyKey names the survey updated.
     */
    suspend operator fun invoke() = repository.getTeamSession(surveyId)
        .updateGenericSurvey(surveyKey, body)
}
