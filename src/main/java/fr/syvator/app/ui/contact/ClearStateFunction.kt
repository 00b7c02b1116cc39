package fr.syvator.app.ui.contact

import kotlin.jvm.internal.FunctionReferenceImpl
import messages.UiMessage
import z0.vf_2

// Bound reference to a ContactSyncViewModel callback; clears the pending snackbar message
class ClearStateFunction(
	arity: Int,
	receiver: Any?,
	owner: Class<*>,
	name: String,
	signature: String,
	flags: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (UiMessage, vf_2) -> Unit {
	/**
	 * Both arguments are ignored, so any call clears the pending message. A receiver that is not
	 * ContactSyncViewModel throws ClassCastException.
	 */
	override fun invoke(p1: UiMessage, p2: vf_2) {
		(receiver as ContactSyncViewModel).snackbarMessage.value = null
	}
}
