/*
 * Emits one empty list to the collector, whatever T is.
 */
package app.repository

import kotlinx.coroutines.flow.FlowCollector

class SideBarChansCoroutine {
    suspend operator fun <T> invoke(collector: FlowCollector<List<T>>) {
        collector.emit(emptyList())
    }
}
