package app.repository

import app.team.directory.OrgListCombineContinuation
import fr.syvator.app.domain.entities.AccountTeamImpl
import fr.syvator.app.domain.entities.FullUser
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combineTransform
import kotlinx.coroutines.flow.emitAll

/**
 * The combine of [flows] that `OrgListFlowCoroutine` builds (kind 2): once each flow has a value, and
 * again on each change, `OrgListCombineContinuation` turns the latest values, with [value] (the
 * account's teams), into one list. Zero flows emit nothing. Only kind 2 is built: [kind] picks nothing else.
 */
class SelectableFlow(
    private val kind: Int,
    private val flows: Array<Flow<*>>,
    private val value: Any?,
) : Flow<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<Any?>) {
        val users = flows.map { it as Flow<Pair<String, FullUser?>> }
        collector.emitAll(combineTransform(users) { latest -> OrgListCombineContinuation(this, latest, value as List<AccountTeamImpl>) })
    }
}
