/*
 * Wraps a bound function reference and forwards its single argument to the receiver's dispatch.
 * The receiver is treated as an EventDispatcher for kind 0 and as a StateMachine for any other
 * kind.
 */
package app.prescription3

import app.ui2.EventDispatcher
import app.ui2.StateMachine
import kotlin.jvm.internal.FunctionReferenceImpl

class ReceiverDelegateFunction1(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val kind: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (Any?) -> Any? {
    /**
     * Nothing is returned to the caller, so any result of dispatch is dropped.
     */
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> (receiver as EventDispatcher<Any?>).dispatch(p1)
            else -> (receiver as StateMachine<Any?>).dispatch(p1)
        }
    }
}
