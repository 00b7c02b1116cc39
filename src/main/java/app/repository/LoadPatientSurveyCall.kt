/*
 * Fetches a generic patient survey through the team session's API, caches it under the store key,
 * and returns it.
 */
package app.repository

import fr.syvator.app.domain.entities.patient.PatientSurveyGeneric
import fr.syvator.app.store.TeamStoreKey
import app.api.PatientSurveyApi

class LoadPatientSurveyCall(
    private val repository: PatientSurveyRepository,
    private val key: TeamStoreKey
) {
    suspend fun invoke(): PatientSurveyGeneric {
        val teamId = key.teamId
        val surveyApi: PatientSurveyApi = PatientSurveyRepository.getTeamSession(repository, teamId)
        val survey = surveyApi.getGenericSurvey(key.id)
        // This runs only after the fetch returns, so a failed fetch leaves the cache as it was.
        repository.patientSurveyDataSource.patientSurveys.put(key, survey)
        return survey
    }
}
