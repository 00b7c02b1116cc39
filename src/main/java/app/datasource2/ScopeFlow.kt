/*
 * Wraps a StateFlow of optional notification scope so that collectors always receive a non-null
 * scope, each upstream value going through ScopeFilter.
 */
package app.datasource2

import fr.syvator.app.domain.entities.NotificationScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class ScopeFlow(private val scopeSource: StateFlow<NotificationScope?>) : Flow<NotificationScope> {
    override suspend fun collect(collector: FlowCollector<NotificationScope>) {
        // Because the source is a StateFlow, this collect never completes normally; it suspends
        // until the collecting coroutine is cancelled.
        scopeSource.collect(ScopeFilter(collector))
    }

    /**
     * Emits the scope, defaulting a missing one to NotificationScope.ALL.
     */
    private class ScopeFilter(private val downstream: FlowCollector<NotificationScope>) : FlowCollector<NotificationScope?> {
        override suspend fun emit(value: NotificationScope?) {
            (value ?: NotificationScope.ALL).let { downstream.emit(it) }
        }
    }
}
