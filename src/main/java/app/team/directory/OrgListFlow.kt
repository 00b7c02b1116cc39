/*
 * Turns a user flow into a flow of (slug, user) pairs: each collect collects the source again
 * through an OrgListCollector that tags every user with the account slug.
 */
package app.team.directory

import fr.syvator.app.domain.entities.AccountTeamImpl
import fr.syvator.app.domain.entities.FullUser
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OrgListFlow(
    private val flow : Flow<FullUser>,
    private val account: AccountTeamImpl
) : Flow<Pair<String, FullUser>> {
    override suspend fun collect(collector: FlowCollector<Pair<String, FullUser>>) {
        flow.collect(
            OrgListCollector(
                collector,
                account
            )
        )
    }
}
