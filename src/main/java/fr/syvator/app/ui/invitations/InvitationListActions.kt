package fr.syvator.app.ui.invitations

import androidx.lifecycle.viewModelScope
import app.ui2.PlSnackbarEvent
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** The error snackbar event the list screen shows (null when none). */
internal val InvitationViewModel.actionState: StateFlow<PlSnackbarEvent?>
    get() = errorState

/**
 * Sends the invitation again, from a row of the list: the list stays locked (loading) until the
 * server answers; [reviveInvitation] then unlocks it and reloads or shows the error.
 */
internal fun InvitationViewModel.reviveInvitation(invitation: InvitationViewModel.AggregatedAccountInvitation) {
    uiStateFlow.update { state -> state.copy(loading = true) }
    viewModelScope.launch { reviveInvitation(invitation.model.slug) }
}

/**
 * Removes the invitation, from a row of the list: the list stays locked (loading) until the server
 * answers; [removeInvitation] then unlocks it and reloads or shows the error.
 */
internal fun InvitationViewModel.removeInvitation(invitation: InvitationViewModel.AggregatedAccountInvitation) {
    uiStateFlow.update { state -> state.copy(loading = true) }
    viewModelScope.launch { removeInvitation(invitation.model.slug) }
}
