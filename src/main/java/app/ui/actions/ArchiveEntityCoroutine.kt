/*
 * Archives the view model's entity on the repository's dispatcher, then either shows an error
 * snackbar and releases the busy guard, or emits a back-stack pop event.
 */
package app.ui.actions

import app.repository.archiveEntity
import app.ui2.createSnackbarEvent
import kotlinx.coroutines.flow.update
import results.Outcome

suspend fun archiveEntityCoroutine(
    viewModel: CareTeamViewModel,
    entityId: String,
) {
    val result = viewModel.repository.runInDispatcher {
        viewModel.repository.archiveEntity(
            viewModel.entityKey.team,
            entityId,
        )
    }
    when (result) {
        is Outcome.OutcomeError -> {
            viewModel.uiState.update {
                createSnackbarEvent(message = result.error.errorMessage())
            }
            viewModel.setSubmitting(false)
        }

        is Outcome.OutcomeSuccess<*> -> {
            viewModel.eventChannel.emit(ArchiveEvent.PopBackStack)
        }
    }

    // Runs on both outcomes, closing the archive confirmation.
    viewModel.savingState.value = false
}
