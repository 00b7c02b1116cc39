package app.flow

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

/**
 * A [StateFlow] whose current value is read from a function and whose emissions come from
 * an upstream [Flow].
 *
 * @param T            The type of the state value.
 * @param source       The source of the current value.
 * @param upstream     The source of the flow that is collected.
 */
class DerivedStateFlow<T>(
    private val source: () -> T,
    private val upstream: Flow<T>
) : StateFlow<T> {

    /** Returns the current value of the source. */
    override val value: T
        get() = source()

    /**
     * Always exactly one element, the value read from source at the time of the call.
     */
    override val replayCache: List<T>
        get() = listOf(value)

    /**
     * Turns the upstream flow into a state flow within a new coroutine scope and emits its values
     * to the target [FlowCollector].
     *
     * @param collector The target `FlowCollector` to emit the value to.
     */
    override suspend fun collect(collector: FlowCollector<T>): Nothing = coroutineScope {
        // Each collect collects upstream through its own stateIn, shared with no other
        // collector; stateIn waits for the first upstream value. Collection never ends normally,
        // so the scope lives until the collector is cancelled.
        upstream.stateIn(this).collect(collector)
    }
}
