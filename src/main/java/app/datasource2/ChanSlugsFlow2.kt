/*
 * Turns each list of chans from a ChanUnreadFlow into the list of their slugs, mapping once per
 * upstream emission through a wrapping collector.
 */
package app.datasource2

import fr.syvator.app.domain.entities.Chan
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ChanSlugsFlow2(private val chansFlow: ChanUnreadFlow) : Flow<List<String>> {
    override suspend fun collect(collector: FlowCollector<List<String>>) {
        chansFlow.collect(SlugMapper(collector))
    }

    private class SlugMapper(private val downstream: FlowCollector<List<String>>) : FlowCollector<List<Chan>> {
        override suspend fun emit(value: List<Chan>) {
            // Order and size are kept, so an empty chan list gives an empty slug list.
            val slugs = value.map { chan -> chan.slug }
            downstream.emit(slugs)
        }
    }

}
