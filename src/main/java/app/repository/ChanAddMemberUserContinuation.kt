package app.repository

import fr.syvator.app.domain.entities.chan.ChanAddMembersRequest
import fr.syvator.app.store.TeamStoreKey

internal suspend fun ChanRepository.chanAddMemberUser(
    chanKey: TeamStoreKey,
    request: ChanAddMembersRequest.ChanAddMembersUserRequest
) {
    // The key's team picks the chan store; its id names the chan.
    requireChanStore(chanKey.team).addChanMembers(chanKey.id, request)
}
