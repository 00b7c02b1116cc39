/*
 * Maps each pair of messages to a flag that is true when the second is null or its sendState
 * differs from the first's, then forwards the flag upstream.
 */
package app.chat

import fr.syvator.app.domain.entities.Message
import kotlinx.coroutines.flow.FlowCollector

class DismissFlowMapper<T>(val upstream: FlowCollector<Boolean>) : FlowCollector<Pair<Message?, Message?>> {
    override suspend fun emit(value: Pair<Message?, Message?>) {
        val (dismissed, displayed) = value
        val isDismissed = displayed == null || dismissed?.sendState != displayed.sendState
        upstream.emit(isDismissed)
    }
}
