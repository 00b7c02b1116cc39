/*
 * Searches a chan's member settings through the team's chan API, both as a plain suspend function
 * and as a suspend lambda object that forwards to it.
 */
package app.repository

import fr.syvator.app.domain.entities.chan.ChanMemberSettingsItem
import fr.syvator.app.domain.entities.search.ChanMemberSettingsSearchRequest
import fr.syvator.app.domain.entities.search.SearchListResponse
import fr.syvator.app.store.TeamStoreKey

internal suspend fun chanMemberSettingsSearch(
    repository: ChanRepository,
    storeKey: TeamStoreKey,
    searchRequest: ChanMemberSettingsSearchRequest
) = run {
    // The team's chan API is found by the store key's teamId, and the chan is picked by chanId on
    // the next call.
    val chanApi = repository.requireChanStore(storeKey.teamId)
    chanApi.searchChanMemberSettings(storeKey.chanId, searchRequest)
}

/**
 * [chanMemberSettingsSearch] as a call that JsonMapper.runInDispatcher runs (ChanMembersSearchLambda,
 * the members settings' search): a page of [storeKey]'s chan members for [searchRequest].
 */
internal class ChanMemberSettingsSearch(
    private val repository: ChanRepository,
    private val storeKey: TeamStoreKey,
    private val searchRequest: ChanMemberSettingsSearchRequest,
) : suspend () -> SearchListResponse<ChanMemberSettingsItem> {
    override suspend fun invoke(): SearchListResponse<ChanMemberSettingsItem> =
        chanMemberSettingsSearch(repository, storeKey, searchRequest)
}
