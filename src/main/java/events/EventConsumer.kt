package events

/**
 * Takes the events that a screen sends, one at a time; a bound reference to [onEvent] hands them
 * on (app.chan.form.ReceiverDelegate, kind 0).
 */
fun interface EventConsumer {
    fun onEvent(event: Any?)
}
