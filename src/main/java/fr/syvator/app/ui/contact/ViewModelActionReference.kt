/*
 * A function-reference object that, when invoked with no arguments, casts its bound receiver to
 * ContactAddViewModel and calls clearState on it.
 */
package fr.syvator.app.ui.contact

import kotlin.jvm.internal.FunctionReferenceImpl

// Bound reference to ContactAddViewModel.clearState
class ViewModelActionReference(
	arity: Int,
	receiver: Any?,
	owner: Class<*>,
	name: String,
	signature: String,
	flags: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), () -> Any? {
	override fun invoke() {
		(receiver as ContactAddViewModel).clearState()
	}
}
