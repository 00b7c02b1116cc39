package app.ui.actions

import app.ui2.createSnackbarEvent
import fr.syvator.app.domain.entities.EditEntityRequest
import kotlinx.coroutines.flow.update
import results.Outcome

suspend fun editEntityCoroutine(
    viewModel: CareTeamViewModel,
    entityId: String,
    entity: EditEntityRequest.EditEntity,
) {
    val result = viewModel.repository.editEntityCoroutine(
        team = viewModel.entityKey.team,
        entity = entityId,
        request = entity,
    )
    when (result) {
        is Outcome.OutcomeError -> {
            viewModel.uiState.update {
                createSnackbarEvent(message = result.error.getErrorMessage())
            }
        }

        is Outcome.OutcomeSuccess -> Unit
    }
    // Runs after either outcome, so the button is re-enabled whether the edit failed or succeeded.
    // Success shows nothing.
    viewModel.setSubmitting(false)
}
