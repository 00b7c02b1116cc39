package app.repository

import fr.syvator.app.domain.entities.search.UserMedicalShareSearchRequest
import fr.syvator.app.domain.entities.UmsTo
import fr.syvator.app.domain.entities.search.SearchListResponse
import fr.syvator.app.store.TeamStoreKey

/**
 * The team id picks the session, and the store id scopes the search.
 */
suspend fun UserMedicalShareRepository.searchUmsFrom(key: TeamStoreKey, searchRequest: UserMedicalShareSearchRequest) = getTeamSession(key.teamId).searchMedicalSharesFrom(key.slug, searchRequest)

/**
 * [searchUmsFrom] as the block the medical-share screen hands to runInDispatcher. [unused] stands
 * where the callers pass a fourth argument (null) that the search does not read.
 */
class UserMedicalShareSearchContinuation(
    private val repository: UserMedicalShareRepository,
    private val key: TeamStoreKey,
    private val searchRequest: UserMedicalShareSearchRequest,
    @Suppress("unused") private val unused: Any? = null,
) : suspend () -> SearchListResponse<UmsTo> {
    override suspend fun invoke(): SearchListResponse<UmsTo> = repository.searchUmsFrom(key, searchRequest)
}
