package app.repository

import fr.syvator.app.domain.entities.search.ChanMemberSettingsSearchRequest
import fr.syvator.app.store.TeamStoreKey

internal suspend fun chanMemberSettingsSearch(
    repository: ChanRepository,
    storeKey: TeamStoreKey,
    searchRequest: ChanMemberSettingsSearchRequest
) = run {
    // The team id selects the store; the channel id scopes the search within it.
    val chanApi = repository.requireChanStore(storeKey.teamId)
    chanApi.searchChanMemberSettings(storeKey.chanId, searchRequest)
}
