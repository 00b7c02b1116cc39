package app.repository.module

import app.datasource2.SessionErrorsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A source that does not match the type expected for kind throws ClassCastException when
 * collected, not when built.
 */
internal class MappedFlow(private val source: Flow<*>, private val kind: Int) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        // kind 0 maps the pain care flow, any other kind collects the wrapped flow
        if (this.kind == 0) {
            (source as io.y0_2).collect(MineDexFlowMapper(collector))
        } else {
            (source as io.j1_2).m.collect(SessionErrorsFlow(collector))
        }
    }
}
