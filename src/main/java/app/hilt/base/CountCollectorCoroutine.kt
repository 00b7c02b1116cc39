/*
 * Run as a coroutine, it keeps a Compose int state equal to a flow's live subscriber count for as
 * long as the coroutine runs.
 */
package app.hilt.base

import androidx.compose.runtime.MutableIntState
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

/** Mirrors the subscriber count of the flow held by [ref] into [state]. */
class CountCollectorCoroutine(
    private val ref: Ref.ObjectRef<MutableStateFlow<Any?>?>,
    private val state: MutableIntState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        // The holder must already contain a flow when this runs; a null element throws
        // NullPointerException.
        val owner = this.ref.element!!
        val flow = owner.subscriptionCount
        val collector = CountCollector(this.state)
        // subscriptionCount is a StateFlow, so collect never completes and only cancellation ends
        // it.
        flow.collect(collector)
    }

    private class CountCollector(
        private val state: MutableIntState
    ) : FlowCollector<Int> {
        override suspend fun emit(value: Int) {
            this.state.intValue = value
        }
    }
}
