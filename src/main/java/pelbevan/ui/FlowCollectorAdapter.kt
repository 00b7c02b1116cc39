/*
 * Collects an untyped upstream flow through one of two collector wrappers. Mode 0 selects the slug
 * mapping collector. Every other value, including negatives, selects the organized messages
 * collector.
 */
package pelbevan.ui

import app.repository.OrganizedMessagesFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow that collects [upstream] through a collector chosen by [mode].
 */
internal class FlowCollectorAdapter(
    private val upstream: Flow<*>,
    private val mode: Int
): Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (mode) {
            0 -> upstream.collect(SlugMappingCollector(collector))

            else -> upstream.collect(OrganizedMessagesFlow(collector))
        }
    }
}
