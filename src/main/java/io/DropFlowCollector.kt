package io

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

/**
 * Skips the first emitted value and forwards every later one downstream.
 */
internal class DropFlowCollector<T>(
    private val emitCounter: Ref.IntRef,
    private val downstream: FlowCollector<T>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Only the first value seen while the shared counter is below one is dropped; a counter
        // starting at one drops nothing.
        if (emitCounter.element < 1) {
            emitCounter.element += 1
            return
        }
        downstream.emit(value)
    }
}
