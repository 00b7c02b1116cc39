/*
 * Sends a raw request body to update the generic survey for surveyKey, through the team session
 * looked up by surveyId.
 */
package app.repository

import okhttp3.RequestBody

class PatientSurveyUpdateAction(
    private val repository: PatientSurveyRepository,
    private val surveyId: String,
    private val surveyKey: String,
    private val body: RequestBody
) {
    suspend operator fun invoke() = repository.getTeamSession(surveyId)
        .updateGenericSurvey(surveyKey, body)
}
