package app.chatmember

import fr.syvator.app.store.TeamStoreKey
import results.Event
import results.Outcome
import app.repository.ChanDeleteMemberContinuation
import app.repository.invoke

/**
 * Deletes a member from a channel via the API.
 * The result is posted to the view model's result flow; on error the
 * loading flag is cleared.
 */

class DeleteMemberJob(
    private val viewModel: ChanMemberSettingsEditViewModel,
    private val teamKey: TeamStoreKey,
    private val slug: String,
) {
    suspend operator fun invoke() {
        val repo = viewModel.chanRepository
        val result = repo.runInDispatcher {
            ChanDeleteMemberContinuation(repo, teamKey, slug).invoke()
        }
        // Success and error are both posted, each wrapped in a new Event.
        viewModel.result.value = Event(result)
        // Only an error clears the flag. After a success it stays true, so DeleteMemberCallback
        // ignores later calls.
        if (result is Outcome.OutcomeError) {
            viewModel.loadingFlag.value = false
        }
    }
}
