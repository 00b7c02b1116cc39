/*
 * Collects invitation lists and writes each one into the chat details state, marking invitations
 * as no longer loading. run suspends until the flow completes or the calling coroutine is
 * cancelled.
 */
package fr.syvator.app.ui.chat.details

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update

class OnInvitationsResponseCoroutine(private val invitations: Flow<List<Any>>, private val viewModel: ChatDetailsViewModel) {
    suspend fun run() {
        val collector = OnInvitationsResponseCollector(viewModel)
        // collectLatest would cancel work on an older list when a newer one arrives. Since emit
        // doesn't suspend, every list is still applied in order.
        invitations.collectLatest { collector.emit(it) }
    }

    class OnInvitationsResponseCollector(private val viewModel: ChatDetailsViewModel) {
        fun emit(invitationList: List<Any>) {
            viewModel.state.update { it.copy(invitations = invitationList, isLoadingInvitations = false) }
        }
    }
}
