/*
 * Fetches shared-files details for the given team key through the repository's dispatcher. On
 * success the view model reloads its initial data. On error a snackbar event is sent, but only
 * when one can be built from the message.
 */
package app.ui.sharedfiles

import app.repository.SharedFilesDetailsCoroutine
import app.repository.runInDispatcher
import app.ui2.createSnackbarEvent
import fr.syvator.app.store.TeamStoreKey
import fr.syvator.app.ui.sharedfiles.SharedFilesDetailsViewModel
import kotlinx.coroutines.CoroutineScope
import results.Outcome

internal class SetKeyCoroutine(
    private val viewModel: SharedFilesDetailsViewModel,
    private val key: TeamStoreKey
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val repository = viewModel.repository
        // Uses the key passed to this coroutine rather than the view model's teamKey.
        val result = runInDispatcher(repository, SharedFilesDetailsCoroutine(repository, key))

        when (result) {
            is Outcome.OutcomeSuccess -> viewModel.loadInitialData()
            is Outcome.OutcomeError -> result.errorMessage?.let {
                // When createSnackbarEvent returns null, no command is sent.
                createSnackbarEvent(it)?.let { event -> viewModel.commands.send(event) }
            }
        }
    }
}
