package fr.syvator.app.ui.auth

class CancelLoginSessionReference(
    private val receiver: AuthViewModel,
) : Function0<Unit> {
    override fun invoke() {
        // Only resets sessionSource (its login session); uiState follows through teamView.
        receiver.sessionSource.reset()
    }
}
