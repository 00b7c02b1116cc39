/*
 * Reacts to shared files invitation events inside a coroutine: DismissActivity calls onDismiss,
 * and the scope is not used.
 */
package app.ui.sharedfiles

import kotlinx.coroutines.CoroutineScope

class SharedFilesInvitationEffect(
    private val onDismiss: () -> Unit
) : suspend (CoroutineScope, SharedFilesEvent) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, event: SharedFilesEvent) {
        when (event) {
            SharedFilesEvent.DismissActivity -> onDismiss()
        }
    }
}
