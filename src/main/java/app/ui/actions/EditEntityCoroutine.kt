/*
 * Sends a rename request for one entity of the view model's team on the repository's dispatcher
 * and reports failures as a snackbar.
 */
package app.ui.actions

import app.repository.EditEntityCoroutine
import app.ui2.createSnackbarEvent
import fr.syvator.app.domain.entities.EditEntityRequest
import kotlinx.coroutines.flow.update
import results.Outcome

suspend fun editEntityCoroutine(
    viewModel: CareTeamViewModel,
    entityId: String,
    entity: EditEntityRequest.EditEntity,
) {
    val result = viewModel.repository.runInDispatcher {
        EditEntityCoroutine(viewModel.repository).run(
            teamId = viewModel.entityKey.team,
            entityId = entityId,
            editRequest = entity,
        )
    }
    when (result) {
        is Outcome.OutcomeError -> {
            viewModel.uiState.update {
                createSnackbarEvent(message = result.error.errorMessage())
            }
        }

        is Outcome.OutcomeSuccess<*> -> Unit
    }
    // Reached on both outcomes, so the save and archive buttons are re-enabled once the request
    // finishes.
    viewModel.setSubmitting(false)
}
