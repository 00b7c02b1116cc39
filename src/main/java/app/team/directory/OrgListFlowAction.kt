package app.team.directory

import kotlin.coroutines.Continuation

/**
 * The start of `OrgListFlowCoroutine`'s combined flow: an empty list first, so that an account with
 * no teams (whose combine emits nothing) has its empty list, and the others have one until every
 * team's user is loaded.
 */
class OrgListFlowAction(
    @Suppress("unused") private val arity: Int,
    @Suppress("unused") private val completion: Continuation<Any?>?,
) : suspend (kotlinx.coroutines.flow.FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: kotlinx.coroutines.flow.FlowCollector<Any?>) {
        collector.emit(emptyList<Any?>())
    }
}
