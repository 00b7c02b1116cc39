package app.ui.sharedfiles

import kotlinx.coroutines.CoroutineScope

class SharedFilesInvitationEffect(
    private val onDismiss: () -> Unit
) : suspend (CoroutineScope, SharedFilesInvitationEvent) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, event: SharedFilesInvitationEvent) {
        when (event) {
            // A cancel event only calls onDismiss, on the calling coroutine.
            SharedFilesInvitationEvent.CancelEvent -> onDismiss()
        }
    }
}
