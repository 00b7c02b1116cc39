/*
 * Searches one patient's surveys with the given request through the session of team teamSlug. call
 * looks the session up again on each run.
 */
package app.repository

import fr.syvator.app.domain.entities.search.request.SurveyPatientGenericDetailsSurveySearchRequest

class SurveyPatientGenericDetailsCall(
    private val repository: PatientSurveyRepository,
    private val teamSlug: String,
    private val patientId: String,
    private val request: SurveyPatientGenericDetailsSurveySearchRequest
) {
    suspend fun call() = repository.getTeamSession(teamSlug = teamSlug).searchPatientSurveys(patientId, request)
}
