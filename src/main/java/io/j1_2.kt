package io

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A flow over the upstream [m], which WrappingFlow and SizeResolverFlow collect directly with their
 * own collectors. Reading unconfirmed: no library class is pinned to this name.
 */
open class j1_2<T>(@JvmField val m: Flow<T>) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) = m.collect(collector)
}
