package app.repository

import fr.syvator.app.store.TeamStoreKey

internal suspend fun apiDeleteArchivePatientGeneric(repository: PatientSurveyRepository, key: TeamStoreKey) {
    val api = repository.getTeamSession(key.teamId)
    // Only the remote survey is deleted; no cached entry is removed here.
    api.deleteGenericSurvey(key.slug)
}
