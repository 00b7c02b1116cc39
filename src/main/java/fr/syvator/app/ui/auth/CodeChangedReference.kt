/*
 * Routes an entered code by the current login state. In DoubleAuthByCode it is submitted, and in
 * PasswordRecoveryCode the state moves to the recovery form carrying lockerKey and the code. Any
 * other state ignores it.
 */
package fr.syvator.app.ui.auth

import app.ui.auth.LoginState
import app.ui.auth.LoginViewModel

class CodeChangedReference(
    private val receiver: LoginViewModel,
) : Function1<String, Unit> {
    override fun invoke(p1: String) {
        val state = receiver.state
        val value = state.value
        if (value is LoginState.DoubleAuthByCode) {
            receiver.submitCode(p1)
        } else if (value is LoginState.PasswordRecoveryCode) {
            state.value = LoginState.PasswordRecoveryForm(value.lockerKey, p1)
        }
    }
}
