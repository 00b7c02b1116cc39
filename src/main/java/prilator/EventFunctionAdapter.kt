/*
 * Function reference whose invoke forwards its argument to the bound receiver's dispatch and
 * returns Unit; the receiver must be a StateMachine or the cast throws.
 */
package prilator

import app.ui2.StateMachine
import kotlin.jvm.internal.FunctionReferenceImpl

class EventFunctionAdapter(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        (receiver as StateMachine<Any?>).dispatch(p1)
        return Unit
    }
}
