/*
 * Adapts a stored receiver into a one-argument function: each call casts the receiver to
 * EventDispatcher and hands the event to its dispatch.
 */
package app.minedex

import app.ui2.EventDispatcher

class FunctionReferenceAdapter(
    arity: Int,
    receiver: Any?,
    ownerClass: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : kotlin.jvm.internal.j_2(arity, receiver, ownerClass, name, signature, flags), Function1<Any, Unit> {
    override fun invoke(event: Any) {
        (receiver as EventDispatcher).dispatch(event)
    }
}
