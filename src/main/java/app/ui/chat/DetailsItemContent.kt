/*
 * Renders the invitation at the given index, which must lie within items, with accept and decline
 * actions taken from host.
 */
package app.ui.chat

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import fr.syvator.app.ui.chat.details.ChanMembersUiState
import fr.syvator.app.ui.chat.details.InvitationListCallbacks
import fr.syvator.app.ui.chat.details.showMemberActions

class DetailsItemContent(
    val items: List<ChanMembersUiState.Invitation>,
    val host: InvitationListCallbacks,
) {
    @Composable
    operator fun invoke(item: LazyItemScope, index: Int) {
        val invitation = items[index]
        // Accept is passed as blockMember and decline as removeMember.
        showMemberActions(
            member = invitation,
            blockMember = host.onAcceptInvitation,
            removeMember = host.onDeclineInvitation,
        )
    }
}
