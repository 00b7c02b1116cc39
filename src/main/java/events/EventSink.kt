package events

/**
 * Receives the events that a screen sends, one at a time; a bound reference to [onEvent] hands
 * them on (app.chan.form.ReceiverDelegate, every kind but 0).
 */
fun interface EventSink {
    fun onEvent(event: Any?)
}
