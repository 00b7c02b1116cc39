/*
 * A function reference whose invoke casts its bound receiver to StateMachine and dispatches the
 * value to it.
 */
package app.team.flows

import app.ui2.StateMachine
import kotlin.jvm.internal.FunctionReferenceImpl

class MethodReferenceInvoker(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : FunctionReferenceImpl(arity, boundReceiver, owner, name, signature, flags), Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        (receiver as StateMachine).dispatch(value)
    }
}
