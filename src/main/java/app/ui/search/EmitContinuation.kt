package app.ui.search

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.collections.immutable.toImmutableList

// Passes each emitted list downstream as an immutable list
internal class MappedFlowCollector<T>(
    private val downstream: FlowCollector<Any?>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Every emitted value must be a List; anything else throws ClassCastException.
        val immuted = (value as List<*>).toImmutableList()
        downstream.emit(immuted)
    }
}
