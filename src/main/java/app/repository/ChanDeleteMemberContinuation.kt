/*
 * Deletes one member's settings in a channel, through the chan store of the key's team.
 */
package app.repository

import fr.syvator.app.store.TeamStoreKey

suspend fun ChanDeleteMemberContinuation.invoke() {
  val store = repository.requireChanStore(key.teamSlug)
  store.deleteChanMemberSettings(key.chanSlug, memberId)
}

class ChanDeleteMemberContinuation(val repository: ChanRepository, val key: TeamStoreKey, val memberId: String) {}
