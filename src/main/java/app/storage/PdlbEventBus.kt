/*
 * Broadcasts AppEvent values to every current collector of eventState. send suspends the caller
 * until collectors take the event, and emitAsync fires and forgets on its own scope.
 */
package app.storage

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import timber.log.Timber

class PdlbEventBus {

    /**
     * limitedParallelism(1) lets only one emitAsync coroutine run at a time.
     */
    private val scope = CoroutineScope(Dispatchers.IO.limitedParallelism(1))

    /**
     * There is no replay and no buffer, so events emitted with no collector are dropped.
     */
    private val events = MutableSharedFlow<AppEvent>()

    val eventState = events.asSharedFlow()

    /** Suspends until the collectors have taken [event]. */
    suspend fun send(event: AppEvent) {
        Timber.d("pdlb-event-bus.emit.event: ${event}")
        events.emit(event)
    }

    /**
     * Returns at once; the caller never learns when, or whether, the event was delivered.
     */
    fun emitAsync(event: AppEvent) {
        scope.launch {
            Timber.d("pdlb-event-bus.emitAsync.event: ${event}")

            events.emit(event)
        }
    }
}
