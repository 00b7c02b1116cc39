package app.conference

import app.repository.JsonMapper
import app.repository.ResultSuspend
import app.ui2.PlSnackbarKt
import kotlinx.coroutines.CoroutineScope

class DeleteRecurrenceSuspend(
    val viewModel: VideoConferencingHomeViewModel,
    val recurrenceId: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val repository = viewModel.repository
        // The delete runs through the repository's dispatcher. Success gives no user feedback
        // here.
        val result = JsonMapper.runInDispatcher(
            repository,
            ResultSuspend(repository, viewModel.token, recurrenceId, null)
        )
        val error = result.error
        if (error != null) {
            // Only a failure surfaces, as a snackbar with the error message. A null event shows
            // nothing.
            val event = PlSnackbarKt.createSnackbarEvent(30, error.message, null, null)
            if (event != null) {
                viewModel.showSnackbar(event, false)
            }
        }
    }
}
