/*
 * Sends the team's invitation for one account again through the repository. An error becomes a
 * snackbar event, and success asks the invitation list to reload through the invalidation bus.
 */
package fr.syvator.app.ui.invitations

import app.storage.Destination
import kotlinx.coroutines.flow.update
import results.Outcome
import app.ui2.PlSnackbarEvent

internal suspend fun InvitationViewModel.reviveInvitation(accountId: String) {
    val response = balancerRepository.reviveAccountInvitation(teamSlug, accountId)

    // When the error has no message, the error state is set to null; loading is turned off after
    // either outcome.
    when (response) {
        // Si une erreur
        is Outcome.OutcomeError -> {
            // Notification
            errorFlow.value = response.error.errorMessage()?.let { PlSnackbarEvent(message = it) }
        }
        is Outcome.OutcomeSuccess -> {
            // Emission
            invalidationBus.emit(Destination.Invitation)
        }
    }

    // Etat de base
    uiStateFlow.update { state -> state.copy(loading = false) }
}
