@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package io

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.combineInternal

/**
 * Combines three flows and emits the transformed latest values of all of them.
 */
internal class CombineFlow<T1, T2, T3, R>(
    private val flows: Array<Flow<T1>>,
    private val transform: suspend (T1, T2, T3) -> R
) : Flow<R> {

    /**
     * Expects at least three flows ordered as T1, T2, T3; the casts are unchecked, so a type
     * mismatch surfaces as a ClassCastException.
     */
    override suspend fun collect(collector: FlowCollector<R>) {
        // No array factory is used, so each combined value array is created on the fly.
        collector.combineInternal(flows, { null }, { array ->
            emit(transform(array[0] as T1, array[1] as T2, array[2] as T3))
        })
    }
}
