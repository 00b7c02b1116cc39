/*
 * A function reference bound to a StateMachine receiver that forwards its one argument to dispatch
 * and always returns Unit. Both caseIndex branches do the same thing.
 */
package app.support

import app.ui2.StateMachine
import kotlin.jvm.internal.FunctionReferenceImpl

class ReceiverCallFunction(
    arity: Int,
    receiver: kotlin.Any,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val caseIndex: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), kotlin.jvm.functions.Function1<kotlin.Any, Any?> {
    override operator fun invoke(p0: kotlin.Any): Any? {
        when (caseIndex) {
            // The receiver must be a StateMachine, or this cast throws.
            0 -> { (this.receiver as StateMachine<Any>).dispatch(p0) }

            else -> { (this.receiver as StateMachine<Any>).dispatch(p0) }
        }
        return Unit
    }
}
