/*
 * Adapts a bound function reference into a one-argument function that dispatches its argument to
 * the receiver, which must be a StateMachine or the cast throws.
 */
package app.ui.vidal

import kotlin.jvm.internal.FunctionReferenceImpl
import app.ui2.StateMachine

class ReceiverFunctionAdapter(arity: Int, receiver: Any?, owner: Class<*>?, name: String?, signature: String?, flags: Int) :
    FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function1<Any?, Any?> {

    override fun invoke(p1: Any?) {
        (receiver as StateMachine<Any?>).dispatch(p1)
    }
}
