package app.ui.auth

import fr.syvator.app.ui.auth.AuthSyncViewModel
import kotlinx.coroutines.CoroutineScope

/** Body launched for a pending auth-sync: awaits [AuthSyncViewModel.syncReady], then resumes the sync. */
class PendingAuthSyncCoroutine(
    private val viewModel: AuthSyncViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // resumeAuthSync runs only after syncReady completes, and not at all if cancelled first.
        viewModel.syncReady.await()
        viewModel.resumeAuthSync()
    }
}
