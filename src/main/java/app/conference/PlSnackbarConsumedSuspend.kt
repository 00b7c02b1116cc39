/*
 * Runs as a coroutine body that emits the given snackbar event into the view model's
 * snackbarEvents flow.
 */
package app.conference

import app.ui2.PlSnackbarEvent
import kotlinx.coroutines.CoroutineScope

class PlSnackbarConsumedSuspend(
    val viewModel: VideoConferencingHomeViewModel,
    val event: PlSnackbarEvent
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.snackbarEvents.emit(event)
    }
}
