/*
 * Callback that drops the pending double-auth, clears both error holders and returns the login
 * state to method selection for the given flag.
 */
package fr.syvator.app.ui.auth

import app.ui.auth.LoginState
import app.ui.auth.LoginViewModel

class CancelDoubleAuthReference(
    private val receiver: LoginViewModel,
) : Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean) {
        receiver.pendingDoubleAuth = null
        receiver.error.value = null
        receiver.pushError.value = null
        // The same flag selects both the LoginMethod variant and the items from doubleAuthItems;
        // the third argument is left null.
        val methodSelection = LoginState.LoginMethod(p1, receiver.doubleAuthItems(p1), null)
        receiver.state.value = methodSelection
    }
}
