package app.ui.auth

import androidx.lifecycle.viewModelScope
import app.navigation2.AuthSyncParams
import fr.syvator.app.ui.auth.AuthSyncViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import timber.log.Timber

/** Collects the pending auth-syncs published by the view model's router. */
class WatchPendingAuthSyncCoroutine(
    private val viewModel: AuthSyncViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // This suspends while the flow is active; every emitted value goes to
        // PendingAuthSyncCollector.
        viewModel.router.pendingAuthSync().collect(PendingAuthSyncCollector(viewModel))
    }

    /** The form AuthSyncFragment.onResume launches; the second argument is unused. */
    constructor(viewModel: AuthSyncViewModel, @Suppress("UNUSED_PARAMETER") unused: Any?) : this(viewModel)
}

/** Stores each non-null pending auth-sync and launches [PendingAuthSyncCoroutine] for it. */
class PendingAuthSyncCollector(
    private val viewModel: AuthSyncViewModel,
) : FlowCollector<AuthSyncParams?> {
    override suspend fun emit(value: AuthSyncParams?) {
        // Null values are logged too.
        Timber.w("Auth-sync pending collect: $value")
        if (value != null) {
            // Only non-null values are stored, so pendingAuth keeps the last real request.
            viewModel.pendingAuth = value
            // Each value launches its own coroutine and earlier ones are not cancelled, so several
            // can wait on syncReady at once.
            viewModel.viewModelScope.launch(block = PendingAuthSyncCoroutine(viewModel))
        }
    }
}
