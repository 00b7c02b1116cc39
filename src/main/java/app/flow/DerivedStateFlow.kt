package app.flow

import flows.FlowFactory
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import state.ValueSource

/**
 * A [StateFlow] whose current value is read from a [ValueSource] and whose emissions come from
 * the flow created from an upstream [DerivedSource].
 *
 * @param T            The type of the state value.
 * @param source       The source of the current value.
 * @param upstream     The source of the flow that is collected.
 */
class DerivedStateFlow<T>(
    private val source: ValueSource<T>,
    private val upstream: DerivedSource
) : StateFlow<T> {

    /** Returns the current value of the source. */
    override val value: T
        get() = source.current()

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
        // Each collect builds its own upstream flow and its own stateIn, shared with no other
        // collector; stateIn waits for the first upstream value. Collection never ends normally,
        // so the scope lives until the collector is cancelled.
        FlowFactory.create(upstream).stateIn(this).collect(collector)
    }
}
