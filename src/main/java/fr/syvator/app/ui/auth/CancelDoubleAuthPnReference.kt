/*
 * Exposes the login view model's cancelDoubleAuthPn as a no-argument callback.
 */
package fr.syvator.app.ui.auth

import app.ui.auth.LoginViewModel

class CancelDoubleAuthPnReference(
    private val receiver: LoginViewModel,
) : Function0<Unit> {
    override fun invoke() {
        receiver.cancelDoubleAuthPn()
    }
}
