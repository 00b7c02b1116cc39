package fr.syvator.app.ui.auth

import app.ui.auth.LoginState
import app.ui.auth.LoginViewModel

class RecoverPasswordReference(
    private val receiver: LoginViewModel,
) : Function0<Unit> {
    override fun invoke() {
        // Error and push message are cleared before switching state, so method selection shows
        // neither.
        receiver.error.value = null
        receiver.pushError.value = null
        val methodSelection = LoginState.LoginMethod(true, receiver.doubleAuthItems(true), null)
        receiver.state.value = methodSelection
    }
}
