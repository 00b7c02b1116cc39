/*
 * Collector body that emits one empty list and then finishes, for any element type T.
 */
package app.repository

import kotlinx.coroutines.flow.FlowCollector

internal class ChanShareFlowSuspendLambda<T> : suspend (FlowCollector<List<T>>) -> Unit {
    override suspend fun invoke(flowCollector: FlowCollector<List<T>>) {
        flowCollector.emit(emptyList())
    }
}
