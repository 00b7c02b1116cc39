/*
 * Declines an invitation by deleting it through the chan repository. Its slug is flagged true in
 * invitationPending during the call and false afterwards, whatever outcome comes back; if the call
 * throws, the flag stays true.
 */
package fr.syvator.app.ui.chat.details.member

import app.repository.DeleteInvitationCoroutine
import app.repository.JsonMapper

@Suppress("ClassName")
internal class DeclineInvitationLambda(
    private val viewModel: ChanMembersSettingsViewModel,
    private val invitationSlug: String
) {
    suspend operator fun invoke() {
        viewModel.invitationPending[invitationSlug] = true

        val deleteRepo = viewModel.chanRepository
        JsonMapper.runInDispatcher(
            deleteRepo, DeleteInvitationCoroutine(
                deleteRepo, viewModel.teamStoreKey, invitationSlug
            )
        )

        viewModel.invitationPending[invitationSlug] = false
    }
}
