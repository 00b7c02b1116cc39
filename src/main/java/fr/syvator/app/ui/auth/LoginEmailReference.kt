package fr.syvator.app.ui.auth

import app.ui.auth.LoginViewModel

/** The login form's connect callback (LoginContentLambda's onLogin): logs in with the typed password. */
class LoginEmailReference(
    private val receiver: LoginViewModel,
) : Function1<String, Unit> {
    override fun invoke(password: String) {
        receiver.login(password)
    }
}
