/*
 * Suspending body that saves a new title for a shared-files item. It reads the title field from
 * the view model's form and disables the button group. It then sends an edit request through the
 * repository's dispatcher and posts a snackbar when the call fails. Finally it re-enables the
 * buttons.
 */
package app.ui.sharedfiles

import app.repository.EditSharedFilesContinuation
import app.repository.runInDispatcher
import app.ui2.createSnackbarEvent
import app.ui2.PlSnackbarEvent
import fr.syvator.app.domain.entities.sharedfiles.SharedFilesEditRequest
import fr.syvator.app.ui.sharedfiles.SharedFilesDetailsViewModel
import io.github.brarotro.kotoseform.Condition
import io.github.brarotro.kotoseform.fields.InputField
import kotlinx.coroutines.CoroutineScope
import results.Outcome

internal class EditTitleCoroutine(private val viewModel: SharedFilesDetailsViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // With no team key, no InputField tagged "title", or a null title value, it returns before
        // the buttons are disabled, so nothing changes.
        val key = viewModel.teamKey ?: return
        val form = viewModel.form
        val title = form.getFieldByTag("title") as? InputField ?: return
        val newTitle = title.value as String? ?: return
        val buttonGroup = form.getGroupByTag("button-group")
        // Buttons stay disabled while the request runs
        buttonGroup?.enabledCondition = Condition.False

        val repository = viewModel.repository
        val outcome = runInDispatcher(
            repository,
            EditSharedFilesContinuation(repository, key, SharedFilesEditRequest(newTitle))
        )

        // Success needs no handling here; only an error produces feedback.
        when (outcome) {
            is Outcome.OutcomeSuccess<*> -> {}
            is Outcome.OutcomeError -> outcome.errorMessage?.let {
                viewModel.commands.send(PlSnackbarEvent(it))
            }
        }

        // Runs after both the success and the error outcome.
        buttonGroup?.enabledCondition = Condition.True
    }
}
