package fr.syvator.app.ui.auth

class CancelLoginSessionReference(
    private val receiver: AuthViewModel,
) : Function0<Unit> {
    override fun invoke() {
        // Only cancels sessionSync; uiState is not touched here.
        receiver.sessionSync.cancel()
    }
}
