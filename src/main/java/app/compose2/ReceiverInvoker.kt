/*
 * Acts as a function reference bound to a receiver, passing each incoming value to a method of
 * that receiver chosen by kind. Every call returns Unit, whatever the target returns.
 */
package app.compose2

import android.net.Uri
import app.ui2.EventDispatcher
import app.ui2.StateMachine
import fr.syvator.app.ui.chat.ChatViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

class ReceiverInvoker(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    @JvmField val kind: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> (receiver as StateMachine<Any?>).dispatch(value)
            1 -> (receiver as StateMachine<Any?>).dispatch(value)
            2 -> (receiver as EventDispatcher<Any?>).dispatch(value)
            // The non-null cast throws if value is null.
            3 -> (receiver as ChatViewModel).addFileFromUri(value as Uri)
            else -> (receiver as EventDispatcher<Any?>).dispatch(value)
        }
        return Unit
    }
}
