package app.repository.module

import kotlinx.coroutines.flow.FlowCollector

// Forwards the second component of each emitted pair downstream.
internal class MineDexFlowMapper<T>(private val downstream: FlowCollector<Any?>) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Each value must be a Pair; anything else throws ClassCastException.
        downstream.emit((value as Pair<*, *>).second)
    }
}
