/*
 * Wraps a function reference over one receiver and forwards each invocation's argument to that
 * receiver's onEvent.
 */
package app.chan.form

import events.EventConsumer
import events.EventSink

import kotlin.jvm.internal.FunctionReferenceImpl

class ReceiverDelegate(
    arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int, val kind: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags),
    (Any?) -> Any? {
    override fun invoke(p1: Any?) {
        // Kind 0 casts the receiver to EventConsumer; any other value casts it to EventSink.
        when (kind) {
            0 -> (receiver as EventConsumer).onEvent(p1)
            else -> (receiver as EventSink).onEvent(p1)
        }
    }
}
