/*
 * Runs a generic survey search with the request on the team session that the repository resolves
 * for the query string.
 */
package app.repository

import fr.syvator.app.domain.entities.search.request.PatientSurveyUrgenceMedSearchRequest

class PatientSurveySearchCall(
    private val repository: PatientSurveyRepository,
    private val query: String,
    private val request: PatientSurveyUrgenceMedSearchRequest,
) {
    suspend operator fun invoke() = repository.getTeamSession(query).searchGenericSurveys(request)
}
