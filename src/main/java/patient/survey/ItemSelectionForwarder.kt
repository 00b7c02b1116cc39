/*
 * Wraps an event dispatcher as a function that forwards each event unchanged.
 */
package patient.survey

import app.ui2.EventDispatcher

class ItemSelectionForwarder(private val eventDispatcher: EventDispatcher<Any?>) : (Any?) -> Unit {
    override fun invoke(event: Any?) {
        eventDispatcher.dispatch(event)
    }
}
