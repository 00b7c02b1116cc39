package app.ui.auth

import fr.syvator.app.ui.auth.AuthSyncViewModel
import kotlinx.coroutines.CoroutineScope

/** Coroutine body launched by [AuthSyncViewModel] for an emergency redirect. */
class EmergencyRedirectCoroutine (
    val viewModel: AuthSyncViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Progress is set to false before the redirect is requested.
        viewModel.progressState.update(false)
        viewModel.redirector.redirect(null)
    }}
