/*
 * Index 0 turns each source list into an immutable list through MappedFlowCollector. Any other
 * index casts the source and collects it through ContactFilteringCollector.
 */
package app.ui.search

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.repository.ContactFilteringCollector

// Flow that wraps the downstream collector before collecting its source
@Suppress("UNCHECKED_CAST")
internal class MappingFlow(
    private val source: Flow<Any?>,
    private val caseIndex: Int,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (caseIndex) {
            // Throws ClassCastException if an emitted value is not a List.
            0 -> source.collect(MappedFlowCollector<Any?>(collector))
            else -> (source as io.d1_2).collect(ContactFilteringCollector(collector) as FlowCollector<Any?>)
        }
    }
}
