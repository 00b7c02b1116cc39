/*
 * Wraps an event dispatcher as a function that passes each event through unchanged.
 */
package patient.survey

import app.ui2.EventDispatcher

class SurveyEventForwarder(private val eventDispatcher: EventDispatcher<Any?>) : (Any?) -> Unit {
    override fun invoke(event: Any?) {
        eventDispatcher.dispatch(event)
    }
}
