/*
 * Accepts one chan invitation through the repository, flagging its slug in invitationBusy while
 * the suspended call runs.
 */
package fr.syvator.app.ui.chat.details

class AcceptInvitationCoroutine(val viewModel: ChatDetailsViewModel, val invitation: ChanMembersUiState.Invitation) {

    suspend fun run(){
        viewModel.invitationBusy[invitation.slug] = true
        viewModel.chanRepository.acceptInvite(viewModel.teamStoreKey, invitation.slug)
        viewModel.invitationBusy[invitation.slug] = false
    }
}
