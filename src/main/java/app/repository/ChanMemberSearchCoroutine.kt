/*
 * Searches the members of one chan through the chan store of the key's team.
 */
package app.repository

import fr.syvator.app.domain.entities.search.ChanMembersSearchRequest
import fr.syvator.app.store.TeamStoreKey

suspend fun chanMemberSearch(
    repository: ChanRepository,
    storeKey: TeamStoreKey,
    request: ChanMembersSearchRequest,
) = repository.requireChanStore(storeKey.teamId).searchChanMembers(storeKey.id, request)
