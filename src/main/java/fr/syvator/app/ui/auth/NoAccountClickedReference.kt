/*
 * Opens the environment's sign-up URL by sending an OpenWebPage event to the auth view model's
 * router.
 */
package fr.syvator.app.ui.auth

import app.navigation2.UiEvent

class NoAccountClickedReference(
    private val receiver: AuthViewModel,
) : Function0<Unit> {
    override fun invoke() {
        val url = receiver.sharedPreferencesHelper.environment.signUpUrl
        val event = UiEvent.OpenWebPage(6, url, null)
        receiver.router.handleAction(event)
    }
}
