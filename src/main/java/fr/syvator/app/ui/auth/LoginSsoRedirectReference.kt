package fr.syvator.app.ui.auth

class LoginSsoRedirectReference(
    private val receiver: AuthViewModel,
) : Function1<String, Unit> {
    override fun invoke(p1: String) {
        // The string from the UI is passed on as the SSO provider's identifier.
        receiver.buildSsoRedirection(
            identifier = p1,
        )
    }
}
