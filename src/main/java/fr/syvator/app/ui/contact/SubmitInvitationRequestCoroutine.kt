package fr.syvator.app.ui.contact

import fr.syvator.app.domain.entities.account.AccountInvitationCreateRequest
import fr.syvator.app.domain.entities.contact.CreateContactRequest
import kotlinx.coroutines.flow.update
import app.repository.AccountInvitationCreateContinuation
import app.repository.ContactCreateSuspend
import repository.sendJson
import results.Outcome

/**
 * Sends two requests in order: create the contact, then invite the account; the invitation is
 * never sent if creation fails.
 */
class SubmitInvitationRequestCoroutine(
    private val self: ContactAddViewModel,
    private val contactRequest: CreateContactRequest,
    private val firstName: String,
    private val lastName: String,
    private val email: String,
    private val phoneNumber: String,
    private val countryCode: String,
) {
    suspend operator fun invoke() {
        val contactRepository = self.contactRepository
        when (val outcome = sendJson(
            contactRepository,
            ContactCreateSuspend(contactRepository, self.teamSlug, contactRequest, null)
        )) {
            is Outcome.OutcomeError -> {
                self.uiState.update {
                    it.copy(invitationReqLoading = false)
                }
                self.showSnackbarError(outcome.error.toMessage())
                self.refreshSubmitButton()
                // Returns before the shared refreshSubmitButton at the end, so it is called here
                // instead.
                return
            }

            is Outcome.OutcomeSuccess -> {}
        }
        // The contact exists now; send the account invitation for it.
        val invitationRequest = AccountInvitationCreateRequest(
            firstName = firstName,
            lastName = lastName,
            email = email,
            phoneNumber = phoneNumber,
            countryCode = countryCode,

            chanSlug = null,
            chanTypeSlug = null,
        )
        // The invitation goes through balancerRepository, not contactRepository.
        val balancerRepository = self.balancerRepository
        when (val outcome = sendJson(
            balancerRepository,
            AccountInvitationCreateContinuation(balancerRepository, self.teamSlug, invitationRequest, null)
        )) {
            is Outcome.OutcomeError -> {
                self.uiState.update {
                    it.copy(invitationReqLoading = false)
                }
                self.showSnackbarError(outcome.error.toMessage())
            }

            is Outcome.OutcomeSuccess -> self.uiState.update {
                // On success the step advances to Configuration2, carrying the userSlug returned
                // by the invitation.
                it.copy(
                    invitationReqLoading = false,
                    step = ContactAddViewModel.Step.Configuration2(outcome.data.userSlug)
                )
            }
        }
        // Reached only after the contact was created, whatever the invitation outcome.
        self.refreshSubmitButton()
    }
}
