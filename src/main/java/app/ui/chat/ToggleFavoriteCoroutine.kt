/*
 * Sends a user detail edit for the given user in the view model's team through the repository's
 * runInDispatcher, and logs the error message on failure.
 */
package app.ui.chat

import results.Outcome
import app.repository.UserDetailsEditCoroutine
import app.data.repository.runInDispatcher
import fr.syvator.app.domain.entities.FullUser
import fr.syvator.app.domain.entities.user.UserDetailRequest
import fr.syvator.app.ui.chat.details.ChatDetailsViewModel
import timber.log.Timber

class ToggleFavoriteCoroutine(
    val viewModel: ChatDetailsViewModel,
    val user: FullUser,
    val request: UserDetailRequest
) {

    suspend operator fun invoke() {
        when (val outcome = viewModel.repository.runInDispatcher(UserDetailsEditCoroutine(viewModel.repository, teamSlug = viewModel.team.slug, userSlug = user.slug, request = request))) {
            is Outcome.OutcomeError -> Timber.a.c(outcome.error.message)
            is Outcome.OutcomeSuccess -> {}
        }
        // Runs after the call in both outcomes, so the favorite flag is cleared even when the edit
        // fails.
        viewModel.favorite.value = false
    }
}
