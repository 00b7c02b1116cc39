/*
 * Turns a list of account teams into one stream. Each team gets a full-user flow from the
 * repository with nulls filtered out, paired with the team in an OrgListFlow. All these flows are
 * combined through SelectableFlow and emitted into the caller's collector, with OrgListFlowAction
 * run when collection starts.
 */
package app.team.directory

import fr.syvator.app.domain.entities.AccountTeamImpl
import fr.syvator.app.store.TeamStoreKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.onStart
import app.repository.SelectableFlow
import app.repository.UserRepository

class OrgListFlowCoroutine(
    private val repository: UserRepository,
) {
    suspend fun execute(collector: FlowCollector<Any?>, value: List<AccountTeamImpl>) {
        val mapped = value.map { accountTeam ->
            val userFlow = repository.getFullUser(
                TeamStoreKey(accountTeam.slug, accountTeam.userSlug)
            ).filterNotNull()

            OrgListFlow(userFlow, accountTeam)
        }

        // Combine the per-team flows and emit the result to the collector
        val flows = mapped.toList().toTypedArray<Flow<*>>()
        val combined = SelectableFlow(2, flows, value)
        val action = OrgListFlowAction(2, null)
        collector.emitAll(combined.onStart(action))
    }
}
