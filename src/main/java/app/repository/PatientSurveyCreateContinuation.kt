/*
 * Creates a generic patient survey through the team's session API and caches the returned survey
 * under its team and slug before returning it.
 */
package app.repository

import fr.syvator.app.domain.entities.patient.PatientSurveyGeneric
import fr.syvator.app.store.TeamStoreKey
import okhttp3.RequestBody

internal suspend fun apiCreatePatientSurvey(
    repository: PatientSurveyRepository,
    teamId: String,
    request: RequestBody,
): PatientSurveyGeneric {
    val api = repository.getTeamSession(teamId)
    val created = api.createGenericSurvey(request)
    repository.patientSurveyDataSource.patientSurveys[
        TeamStoreKey(teamId, created.slug),
    ] = created
    return created
}
