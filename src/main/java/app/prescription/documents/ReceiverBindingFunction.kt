/*
 * A function reference bound to a receiver: invoking it with a PrescriptionStartEvent casts the
 * receiver to a StateMachine and dispatches the event.
 */
package app.prescription.documents

import app.ui2.StateMachine
import kotlin.jvm.internal.FunctionReference

class ReceiverBindingFunction(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int) : FunctionReference(arity, receiver, owner, name, signature, flags),
    Function1<PrescriptionStartEvent, Any?> {

    override fun invoke(action: PrescriptionStartEvent) {
        (receiver as StateMachine<PrescriptionStartEvent>).dispatch(action)
    }

}
