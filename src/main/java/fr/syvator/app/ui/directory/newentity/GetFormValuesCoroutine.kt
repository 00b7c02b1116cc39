package fr.syvator.app.ui.directory.newentity

import app.repository.createNewEntity
import app.ui2.createSnackbarEvent
import fr.syvator.app.domain.entities.NewEntityRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import results.Outcome

/**
 * Creates the entity named by the form's "newEntityName" in the screen's team; success opens it,
 * failure shows the error. The button is enabled again either way. [completion] is unused.
 */
class GetFormValuesCoroutine(
    private val viewModel: NewEntityViewModel,
    private val values: Map<String, Any?>,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val name = values["newEntityName"] as? String ?: ""
        val repository = viewModel.teamRepository
        val result = repository.runInDispatcher {
            createNewEntity(repository, viewModel.args.team, NewEntityRequest.NewEntity(name))
        }
        when (result) {
            is Outcome.OutcomeError -> viewModel.mutableState.update {
                createSnackbarEvent(message = result.error.errorMessage())
            }
            is Outcome.OutcomeSuccess<*> -> viewModel.onCreated(result.data as fr.syvator.app.domain.entities.Entity)
        }
        viewModel.isSubmitting = false
        viewModel.form.getFieldByTag("new-entity-button")?.evaluateEnabled()
    }
}
