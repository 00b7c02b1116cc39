/*
 * Reduces the per-team socket states to one status and recomputes it on every list the source
 * emits.
 */
package app.datasource2

import app.store.Store
import fr.syvator.app.domain.websocket.TeamWebSocketState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class WebSocketStatusFlow(
    private val source: Flow<List<TeamWebSocketState>>
) : Flow<TeamWebSocketState> {
    override suspend fun collect(collector: FlowCollector<TeamWebSocketState>){
        source.collect(WebSocketStatusMapper(collector))
    }

    // Folds all socket states into one: loading if any is loading, the last error seen.
    class WebSocketStatusMapper(private val downstream: FlowCollector<TeamWebSocketState>
    ): FlowCollector<List<TeamWebSocketState>> {
        override suspend fun emit(value: List<TeamWebSocketState>) {
            // An empty list emits exactly this starting state.
            var computed = TeamWebSocketState(loading = false)

            value.forEach {
                if (it.loading) computed = computed.copy(loading = true)
                // A later error overwrites an earlier one. For example, [loading, error A, error
                // B] gives loading=true with error B.
                if (it.error != null) computed = computed.copy(error = it.error)
            }

            downstream.emit(computed)
        }
    }
}
