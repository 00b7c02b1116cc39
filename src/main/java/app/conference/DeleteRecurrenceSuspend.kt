/*
 * Runs as a coroutine body that deletes one recurrence through the view model's repository, using
 * its token, and reports a failure as a snackbar. Success shows nothing, and a failure whose
 * message yields no snackbar event is dropped.
 */
package app.conference

import repository.runInDispatcher
import app.repository.RecurrenceDeleteCall
import app.ui2.createSnackbarEvent
import kotlinx.coroutines.CoroutineScope

class DeleteRecurrenceSuspend(
    val viewModel: VideoConferencingHomeViewModel,
    val recurrenceId: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val repository = viewModel.repository
        val result = runInDispatcher(
            repository,
            { RecurrenceDeleteCall(this, viewModel.token, recurrenceId)() }
        )
        val error = result.errorOrNull
        if (error != null) {
            val event = createSnackbarEvent(error.errorMessage())
            if (event != null) {
                viewModel.showSnackbar(event)
            }
        }
    }
}
