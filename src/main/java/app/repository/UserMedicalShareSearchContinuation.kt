package app.repository

import fr.syvator.app.domain.entities.search.UserMedicalShareSearchRequest
import fr.syvator.app.store.TeamStoreKey

/**
 * The team id picks the session, and the store id scopes the search.
 */
suspend fun UserMedicalShareRepository.searchUmsFrom(key: TeamStoreKey, searchRequest: UserMedicalShareSearchRequest) = getTeamSession(key.teamId).searchMedicalSharesFrom(key.slug, searchRequest)
