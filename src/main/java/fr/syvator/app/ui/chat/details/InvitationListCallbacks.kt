/*
 * Groups the seven handlers used by the members and invitations list, so callers pass them as a
 * single object.
 */
package fr.syvator.app.ui.chat.details

class InvitationListCallbacks(
    val onQueryChange: (String) -> Unit,
    val onSortButtonClicked: () -> Unit,
    val toggleAdminFilter: () -> Unit,
    val loadNextPage: () -> Unit,
    val onItemClick: (ChanMembersUiState.Member) -> Unit,
    val onAcceptInvitation: (ChanMembersUiState.Invitation) -> Unit,
    val onDeclineInvitation: (ChanMembersUiState.Invitation) -> Unit,
)
