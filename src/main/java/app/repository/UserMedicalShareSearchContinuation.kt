package app.repository

import fr.syvator.app.domain.entities.UmsTo
import fr.syvator.app.domain.entities.search.SearchListResponse
import fr.syvator.app.domain.entities.search.UserMedicalShareSearchRequest
import fr.syvator.app.store.TeamStoreKey

/**
 * One page of the medical shares that user [key].slug gives in team [key].team ("search-list-from").
 * [unused] stands where the callers pass a fourth argument (null) that the search does not read.
 */
class UserMedicalShareSearchContinuation(
    private val repository: UserMedicalShareRepository,
    private val key: TeamStoreKey,
    private val request: UserMedicalShareSearchRequest,
    @Suppress("unused") private val unused: Any? = null,
) : suspend () -> SearchListResponse<UmsTo> {
    override suspend fun invoke(): SearchListResponse<UmsTo> =
        repository.getTeamSession(key.team).searchMedicalSharesFrom(key.slug, request)
}
