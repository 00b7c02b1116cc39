/*
 * Adds the user with the given id as a contact by calling sendJson with an
 * ApiAddContactContinuation on contactRepository. On success it navigates to a USER chat for that
 * id in the same team. On error it only clears invitationReqLoading. refreshSubmitButton runs
 * after either branch.
 */
package fr.syvator.app.ui.contact

import fr.syvator.app.navigation.ChatType
import kotlinx.coroutines.flow.update
import app.navigation2.Destination
import app.repository.ApiAddContactContinuation
import repository.sendJson
import results.Outcome

class SubmitPrilaTorCoroutine(private val self: ContactAddViewModel, private val id: String) {
    suspend operator fun invoke() {
        val contactRepository = self.contactRepository
        val outcome = sendJson(
            contactRepository,
            ApiAddContactContinuation(contactRepository, self.teamSlug, id)
        )
        when (outcome) {
            is Outcome.OutcomeError -> self.uiState.update {
                it.copy(invitationReqLoading = false)
            }

            is Outcome.OutcomeSuccess -> self.router.navigateTo(Destination.Chat(
                team = self.teamSlug,
                type = ChatType.USER,
                chatSlug = id,
                shareData = null,
            ))
        }
        self.refreshSubmitButton()
    }
}
