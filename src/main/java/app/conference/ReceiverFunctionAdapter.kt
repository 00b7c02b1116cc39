/*
 * Dispatches each invoked value to the bound receiver, which must be an EventDispatcher. The
 * function reference metadata is passed unchanged to FunctionReferenceImpl.
 */
package app.conference

import app.ui2.EventDispatcher
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound function reference that forwards its argument to [EventDispatcher.dispatch].
 */
class ReceiverFunctionAdapter(
  arity: Int,
  receiver: Any?,
  owner: Class<*>,
  name: String,
  signature: String,
  flags: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function1<Any?, Any?> {
  override fun invoke(v: Any?) {
    (receiver as EventDispatcher<Any?>).dispatch(v)
  }
}
