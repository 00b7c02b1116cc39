/*
 * Wraps a downstream collector and forwards each received FullUser paired with the team account's
 * slug, so every value stays tagged by team.
 */
package app.team.directory

import fr.syvator.app.domain.entities.AccountTeamImpl
import fr.syvator.app.domain.entities.FullUser
import kotlinx.coroutines.flow.FlowCollector

class OrgListCollector(
    private val collector: FlowCollector<Pair<String, FullUser>>,
    private val account: AccountTeamImpl
) : FlowCollector<FullUser> {
    override suspend fun emit(value: FullUser) {
        collector.emit(Pair(account.slug, value))
    }
}
