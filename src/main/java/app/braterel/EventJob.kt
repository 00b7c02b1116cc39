package app.braterel

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.channels.SendChannel

/**
 * A screen's event channel, carried in the coroutine context of the effects the screen runs: an
 * effect sends its events through [requireJob] (the member settings' init event,
 * `ChanMembersSettingsEffect`), and whoever reads [events] receives them in order.
 */
class EventJob(private val events: SendChannel<Any>) : AbstractCoroutineContextElement(EventJob) {
    companion object Key : CoroutineContext.Key<EventJob>

    /** Sends [event], suspending while the channel is full. */
    suspend fun send(event: Any) {
        events.send(event)
    }
}

/** The context's [EventJob]: an effect run in a context without one has nowhere to send its events. */
fun CoroutineContext.requireJob(): EventJob =
    get(EventJob) ?: throw IllegalStateException("No EventJob in $this")
