/*
 * Adapts a flow of nullable chan lists into a non-null one, wrapping each collector so downstream
 * such as ChanSlugsFlow2 never receives null.
 */
package app.datasource2

import fr.syvator.app.domain.entities.Chan
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ChanUnreadFlow(private val chansSource: Flow<List<Chan>?>) : Flow<List<Chan>> {
    override suspend fun collect(collector: FlowCollector<List<Chan>>) {
        chansSource.collect(NullToEmptyFilter(collector))
    }

    private class NullToEmptyFilter(private val downstream: FlowCollector<List<Chan>>) : FlowCollector<List<Chan>?> {
        /**
         * A null list becomes an empty list, and a non-null list is passed on unchanged.
         */
        override suspend fun emit(value: List<Chan>?) {
            (value ?: emptyList()).let { downstream.emit(it) }
        }

    }

}
