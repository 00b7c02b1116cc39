/*
 * Removes one guest from the invitations on the details screen through the repository, and
 * disables removal while the request runs. If the failure carries a message, it becomes a snackbar
 * event sent on the view model's command channel. Success needs no extra step.
 */
package fr.syvator.app.ui.sharedfiles

import app.ui2.createSnackbarEvent
import fr.syvator.app.domain.entities.sharedfiles.SharedFilesRemoveGuestRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import results.Outcome

internal class RemoveInvitationCoroutine(private val viewModel: SharedFilesDetailsViewModel, private val guestIndex: Int) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Without a team key, or when getOrNull finds no guest at the index, nothing happens and
        // the removal flag stays untouched.
        val team = viewModel.teamKey ?: return
        val guest = viewModel.uiState
            .value
            .invitations
            .getOrNull(guestIndex)
            ?: return
        // Cleared before the call and set back after either outcome.
        viewModel.uiState.update { it.copy(removableFilesGuests = false) }
        val result = viewModel.repository
            .removeSharedFilesGuest(team, SharedFilesRemoveGuestRequest(guest.guest.name, guest.guest.email, guest.guest.phone, guest.guest.token))
        when (result) {
            is Outcome.OutcomeError -> {
                result.errorMessage
                    ?.let { message ->
                        createSnackbarEvent(message)?.let { viewModel.commands.send(it) }
                    }
            }
            is Outcome.OutcomeSuccess -> Unit
        }
        viewModel.uiState.update { it.copy(removableFilesGuests = true) }
    }
}
