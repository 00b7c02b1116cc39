/*
 * Builds the item lambda for a lazy list of invitations: each call takes a row index, looks up
 * that invitation and reads its loading flag and error from the shared team UI state, keyed by the
 * invitation's team. Reading teamState.value inside the lambda makes rows recompose when that
 * state changes.
 */
package app.account.team

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import fr.syvator.app.domain.entities.Account

// Content of one row of the invitations list, picked by its index.
internal fun invitationItemComposable(
    invitations: List<Account.Invitation>,
    actions: AccountTeamViewModel,
    teamState: MutableState<AccountTeamViewModel.UiState>
): @Composable LazyItemScope.(Int) -> Unit = { i ->
    val invitation = invitations[i]
    val invitationLoading = invitation.team in teamState.value.invitationLoading

    val invitationError = teamState.value.invitationError[invitation.team]
    val removeInvitationAction = remember(actions, invitation) {
        // The action is remembered per actions and invitation pair, so the card gets the same
        // instance across recompositions.
        RemoveInvitationAction(actions, invitation)
    }

    InvitationCard(
        invitation = invitation,
        loading = invitationLoading,
        error = invitationError,
        removeInvitationAction = removeInvitationAction
    )
}
