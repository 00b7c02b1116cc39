package app.repository

import fr.syvator.app.store.TeamStoreKey

internal suspend fun apiDeleteArchivePatientGeneric(repository: PatientSurveyRepository, key: TeamStoreKey) {
    val api = repository.getTeamSession(key.teamId)
    // Only the remote survey is deleted; no cached entry is removed here.
    api.deleteGenericSurvey(key.slug)
}

/**
 * [apiDeleteArchivePatientGeneric] as a call that JsonMapper.runInDispatcher runs (the survey
 * details' deletePatientLambda): deletes the generic survey [patientSurveyKey] on the server.
 */
class PatientSurveyDeleteContinuation(
    private val repository: PatientSurveyRepository,
    private val patientSurveyKey: TeamStoreKey,
) : suspend () -> Unit {
    override suspend fun invoke() = apiDeleteArchivePatientGeneric(repository, patientSurveyKey)
}
