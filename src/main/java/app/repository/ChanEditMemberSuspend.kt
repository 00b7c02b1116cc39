/*
 * Sends an edit of a channel member's settings to the chan store for the key's team slug, along
 * with the key's id.
 */
package app.repository

import fr.syvator.app.domain.entities.chan.ChanEditMemberRequest
import fr.syvator.app.store.TeamStoreKey

internal suspend fun ChanRepository.chanEditMember(
    key: TeamStoreKey,
    chanId: String,
    request: ChanEditMemberRequest
) {
    requireChanStore(key.teamSlug).updateChanMemberSettings(key.id, chanId, request)
}
