package fr.syvator.app.ui.auth

import app.ui.auth.LoginState
import app.ui.auth.LoginViewModel

class CancelDoubleAuthReference(
    private val receiver: LoginViewModel,
) : Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean) {
        receiver.pendingDoubleAuth = null
        receiver.error.value = null
        receiver.remainingSeconds.value = null
        // The same flag picks the item set and is kept in the new selection state.
        val methodSelection = LoginState.MethodSelection(null, receiver.doubleAuthItems(p1), p1)
        receiver.state.value = methodSelection
    }
}
