/*
 * Asks for chan moderator status by looking up the team's chan store and naming the chan from a
 * TeamStoreKey.
 */
package app.repository

import fr.syvator.app.store.TeamStoreKey

class AskToBeModeratorAction(
    private val teamKey: TeamStoreKey,
    private val repository: ChanRepository,
) {
    suspend operator fun invoke() {
        repository
            .requireChanStore(teamKey.teamId)
            .askToBeChanModerator(
                slug = teamKey.chanId,
            )
    }
}
