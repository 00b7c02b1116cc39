/*
 * Turns an EventDispatcher receiver into a one-argument function, where each invoke passes its
 * argument to the receiver's dispatch. A receiver of another type makes invoke throw
 * ClassCastException.
 */
package wh

import app.ui2.EventDispatcher
import kotlin.jvm.internal.FunctionReferenceImpl

class DispatchReference(
    arity: Int,
    receiver: kotlin.Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), kotlin.Function1<kotlin.Any?, kotlin.Any?> {
    override fun invoke(p1: kotlin.Any?) {
        @Suppress("UNCHECKED_CAST")
        (this.receiver as EventDispatcher<kotlin.Any?>).dispatch(p1)
    }
}
