package app.datasource2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A flow over the upstream [m], which WrappingFlow and SizeResolverFlow collect directly with their
 * own collectors.
 */
open class UpstreamFlow<T>(@JvmField val m: Flow<T>) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) = m.collect(collector)
}
