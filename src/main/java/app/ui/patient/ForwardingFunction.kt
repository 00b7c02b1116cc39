/*
 * Adapts an EventDispatcher into a plain function, forwarding each event unchanged.
 */
package app.ui.patient

import app.ui2.EventDispatcher

class ForwardingFunction(private val receiver: EventDispatcher<Any?>) : (Any?) -> Unit {
    override fun invoke(event: Any?) {
        receiver.dispatch(event)
    }
}
