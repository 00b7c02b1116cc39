/*
 * Lets a collector of T take result pairs by forwarding only each pair's second element, cast to
 * T, and dropping the first.
 */
package app.repository.module

import kotlinx.coroutines.flow.FlowCollector
import results.Outcome

class MineDexPatientFlowMapper<T>(
    private val collector: FlowCollector<T>,
) : FlowCollector<Pair<Outcome<*>?, Outcome<*>?>> {

    override suspend fun emit(value: Pair<Outcome<*>?, Outcome<*>?>) {
        collector.emit(value.second as T)
    }
}
