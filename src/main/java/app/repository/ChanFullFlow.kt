/*
 * Turns a state flow of Chan values into a flow of slug and exchangeSubchan pairs, mapping each
 * value as it is collected.
 */
package app.repository

import fr.syvator.app.domain.entities.Chan
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class ChanFullFlow(private val chanFlow: StateFlow<Chan?>) : Flow<Pair<String, String?>?> {
    override suspend fun collect(collector: FlowCollector<Pair<String, String?>?>) {
        chanFlow.collect(ChanMapCollector(collector))
    }
    private class ChanMapCollector(private val downstream: FlowCollector<Pair<String, String?>?>): FlowCollector<Chan?> {
        override suspend fun emit(value: Chan?) {
            // A null Chan emits null downstream instead of a pair.
            downstream.emit(value?.let { Pair(it.slug, it.exchangeSubchan) })
        }
    }
}
