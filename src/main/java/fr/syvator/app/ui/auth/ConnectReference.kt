/*
 * Adapts AuthViewModel.connect, called with null, into a no-argument callback.
 */
package fr.syvator.app.ui.auth

class ConnectReference(
    private val receiver: AuthViewModel,
) : Function0<Unit> {
    override fun invoke() {
        receiver.connect(null)
    }
}
