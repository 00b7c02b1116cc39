/*
 * Loads a survey from the team's session by key.id and caches it in the data source's
 * createSurveys before returning it.
 */
package app.repository

import fr.syvator.app.domain.entities.patient.PatientSurveyCreateSurvey
import fr.syvator.app.store.TeamStoreKey

class LoadSurveyContinuation2(
    val repository: PatientSurveyRepository,
    val key: TeamStoreKey
) {

    suspend operator fun invoke(): PatientSurveyCreateSurvey {
        val api = repository.getTeamSession(key.teamId)
        val surveyV2 = api.getSurvey(key.id)
        val createSurveys = repository.patientSurveyDataSource.createSurveys
        // Cached under the whole key, not just key.id.
        createSurveys.put(key, surveyV2)
        return surveyV2
    }
}
