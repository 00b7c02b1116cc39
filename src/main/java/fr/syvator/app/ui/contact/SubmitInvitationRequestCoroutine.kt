/*
 * Submits the add-contact form as two dependent network calls, each wrapped in safeApiCall and
 * returning an Outcome. It first creates the contact through contactRepository. Only if that
 * succeeds does it send an account invitation, built from the name, email and phone, through
 * balancerRepository. Any failure clears invitationReqLoading and shows the error message in a
 * snackbar. A successful invitation also moves the step to Configuration2 with the returned
 * userSlug, and refreshSubmitButton runs at the end of every path.
 */
package fr.syvator.app.ui.contact

import fr.syvator.app.domain.entities.account.AccountInvitationCreateRequest
import fr.syvator.app.domain.entities.contact.CreateContactRequest
import kotlinx.coroutines.flow.update
import app.repository.accountInvitationCreate
import app.repository.apiCreate
import app.repository.safeApiCall
import results.Outcome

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
        when (val outcome = safeApiCall(
            contactRepository,
            { contactRepository.apiCreate(self.teamSlug, contactRequest) }
        )) {
            is Outcome.OutcomeError -> {
                self.uiState.update {
                    it.copy(invitationReqLoading = false)
                }
                self.showSnackbarError(outcome.error.message())
                // The early return skips the refreshSubmitButton call at the end, so it is made
                // here for the failed-create path.
                self.refreshSubmitButton()
                return
            }

            is Outcome.OutcomeSuccess -> {}
        }
        // The contact exists now; send the account invitation for it.
        val invitationRequest = AccountInvitationCreateRequest(
            firstname = firstName,
            lastname = lastName,
            email = email,
            phone = phoneNumber,
        )
        // Reached only after the contact was created. If this call fails, the created contact
        // stays and the step is not advanced.
        val balancerRepository = self.balancerRepository
        when (val outcome = safeApiCall(
            balancerRepository,
            { balancerRepository.accountInvitationCreate(self.teamSlug, invitationRequest) }
        )) {
            is Outcome.OutcomeError -> {
                self.uiState.update {
                    it.copy(invitationReqLoading = false)
                }
                self.showSnackbarError(outcome.error.message())
            }

            is Outcome.OutcomeSuccess -> self.uiState.update {
                it.copy(
                    invitationReqLoading = false,
                    step = ContactAddViewModel.Step.Configuration2(outcome.data.userSlug)
                )
            }
        }
        // Runs after both invitation outcomes, once the loading flag has been cleared.
        self.refreshSubmitButton()
    }
}
