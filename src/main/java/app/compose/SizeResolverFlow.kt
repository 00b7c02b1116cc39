/*
 * Wraps one of two sources as a Flow chosen by kind. Kind 0 reads a MutableStateFlow through
 * SizeFilterCollector2, and any other kind collects j1_2's m through UserAvailabilityFlow.
 */
package app.compose

import app.datasource2.UserAvailabilityFlow
import io.j1_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

class SizeResolverFlow<T>(
    @JvmField val kind: Int,
    @JvmField val source: Any,
) : Flow<T> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<T>) {
        when (kind) {
            0 -> (source as MutableStateFlow<Any?>).collect(SizeFilterCollector2<Any?>(collector as FlowCollector<Any?>))
            else -> (source as j1_2<*>).m.collect(UserAvailabilityFlow(collector))
        }
    }
}
