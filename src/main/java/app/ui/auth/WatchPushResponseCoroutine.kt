package app.ui.auth

import kotlinx.coroutines.CoroutineScope
import results.Event

/**
 * Follows [requestId] among the pending double-authentication requests: it becomes the screen's
 * request once it arrives, and when it leaves the list after that the screen is closed.
 */
class WatchPushResponseCoroutine(
    private val viewModel: DoubleAuthPnViewModel,
    private val requestId: String,
    @Suppress("unused") private val unused: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.requestTracker.pendingRequests.collect { requests ->
            val request = requests.firstOrNull { it.requestId == requestId }
            if (request == null && viewModel.pendingRequest.value != null) {
                viewModel.events.value = Event(DoubleAuthPnViewModel.Close)
            }
            viewModel.pendingRequest.value = request
        }
    }
}
