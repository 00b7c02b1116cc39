/*
 * Narrows a state flow of double-auth request lists to a single request whose requestId matches.
 * Each list the source emits is mapped to that request, or to null.
 */
package app.repository

import fr.syvator.app.domain.entities.DoubleAuthRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DoubleAuthRequestFlow(
    private val source: kotlinx.coroutines.flow.MutableStateFlow<List<DoubleAuthRequest>>,
    private val requestId: String
) : Flow<DoubleAuthRequest?> {
    override suspend fun collect(collector: FlowCollector<DoubleAuthRequest?>) {
        // Collecting a state flow never ends by itself, so this collect runs until the caller's
        // coroutine is cancelled.
        source.collect(DoubleAuthRequestFilter(collector, requestId))
    }

    // Emits the request with the given id from each list, or null when it is absent.
    class DoubleAuthRequestFilter(
        private val collector: FlowCollector<DoubleAuthRequest?>,
        private val requestId: String
    ) : FlowCollector<List<DoubleAuthRequest>> {
        /**
         * find returns the first match, so if two entries share the id, the earlier one wins.
         */
        override suspend fun emit(value: List<DoubleAuthRequest>) =
            collector.emit(value.find { it.requestId == requestId })
    }
}
