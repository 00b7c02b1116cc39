package app.storage

import fr.syvator.app.ui.videoconferencing.details.SideEffect
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.launch

/**
 * A wrapper around [MutableSharedFlow] that behaves as [MutableSharedFlow] does except it buffers emitted values
 * to local variable [buffer] if there is no active subscriber, and if [bufferMode] is [BufferMode.SingleValue] the [buffer]
 * contains only the latest emitted value.
 */
class MutableBufferedSharedFlow <T>(
    capacity: Int,
    ) {

    /**
     * [CoroutineScope] in which the task are associated
     */
    private val scope: CoroutineScope = CoroutineScope(CoroutineConfig.defaultContext.immediate)

    /**
     * [BufferMode] by default it is [BufferMode.SingleValue]
     */
    private val bufferMode: BufferMode = BufferMode.SingleValue

    /**
     * The underlying [MutableSharedFlow]
     */
    private val emitter = MutableSharedFlow<SideEffect>()

    /**
     * The variable contains the values emitted while there is no subscriber.
     */
    private val buffer = arrayListOf<SideEffect>()

    /**
     * Exposed flow that first emits the buffered values to a new subscriber
     */
    val sharedFlow: Flow<SideEffect> = emitter.asSharedFlow().onSubscription {
        // Taking a copy before clearing stops values that arrive during delivery from being lost
        // or sent twice.
        buffer.toList().let { values ->
            buffer.clear()
            // The buffered values go only to this new subscriber, before it gets any live values.
            for (value in values) emit(value)
        }
    }

    /**
     * We use the property on the flow to check for subscriptions once
     */
    private val subscriptionCount = emitter.subscriptionCount

    /**
     * Emits the values of the [Flow].
     */
    fun emit(value: SideEffect) {
        // if is nobody listen the flow then add to buffer
        if (emitter.subscriptionCount.value == 0) {
            // bufferMode is always SingleValue, so only the latest value is kept. For example,
            // emitting A and then B with no subscriber delivers only B.
            if (bufferMode == BufferMode.SingleValue) buffer.clear()
            buffer.add(value)
        } else {
            // The emitter has no replay or extra buffer, so emit suspends until subscribers take
            // the value. Launching it keeps the caller from suspending, and the immediate main
            // dispatcher runs it in place when the caller is already on the main thread.
            scope.launch {
                emitter.emit(value)
            }
        }
    }

    /**
     * A flow with no stated capacity (the capacity is not used: the buffer keeps the latest value).
     * Serves VideoConferencingDetailsViewModel's eventChannel.
     */
    constructor() : this(0)
}
