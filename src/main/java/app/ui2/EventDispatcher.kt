package app.ui2

/**
 * Takes the events of a screen; implementations name the event type they accept.
 */
fun interface EventDispatcher<EVENT> {
    fun dispatch(event: EVENT)
}
