package app.ui.auth

import fr.syvator.app.ui.auth.AuthSyncViewModel
import kotlinx.coroutines.CoroutineScope

/** Coroutine body launched by [AuthSyncViewModel] when its fragment is paused. */
class OnFragmentPausedCoroutine (
    val viewModel: AuthSyncViewModel,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Only the executor is paused; no other view model state changes.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.authSyncExecutor.pause()
    }}

/** The form AuthSyncFragment.onPause launches; the second argument is unused. */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun OnFragmentPausedCoroutine(viewModel: AuthSyncViewModel, unused: Any?) = OnFragmentPausedCoroutine(viewModel)
