/*
 * Runs the account invitation search for a query and turns the reply into a form action on the
 * view model. The next group is disabled for the call. An error sets the view model's error text
 * and enables the group again. A success picks FormReady or FormPartial and leaves the group
 * disabled.
 */
package fr.syvator.app.ui.invitations

import app.repository.AccountInvitationSearchContinuation
import app.repository.safeApiCall
import fr.syvator.app.domain.entities.account.AccountInvitationSearchRequest
import fr.syvator.app.domain.entities.account.AccountInvitationSearchResponse
import io.github.brarotro.kotoseform.Condition
import io.github.brarotro.kotoseform.Group
import results.Outcome

class SearchFormNextClickedContinuation(
    val next: Group?,
    val viewModel: PrilaTorViewModel,
    val query: String,
    val fallbackEmail: String?,
    val fallbackPhone: String?,
) {
    suspend fun invokeSuspend() {
        val group = this.next
        val viewModel = this.viewModel
        // With a null next group the enable toggling is skipped, but the search still runs.
        group?.enabledCondition = Condition.False
        val repository = viewModel.accountRepository
        val request = AccountInvitationSearchRequest(query)
        val slug = viewModel.accountId
        val response = safeApiCall(repository) { AccountInvitationSearchContinuation(repository, slug, request)() }
        if (response is Outcome.OutcomeError) {
            viewModel.setError(response.error.message())
            group?.enabledCondition = Condition.True
        } else {
            if (response !is Outcome.OutcomeSuccess) {
                throw kotlin.NoWhenBranchMatchedException()
            }
            val data = response.data as AccountInvitationSearchResponse
            val account = data.account
            // A null account gives a null status, so invited is false.
            val invited = account?.status == "20-invited"
            // An invited account with a user slug is ready, anything else is partial
            if (invited && account!!.userSlug != null) {
                val userSlug = account.userSlug
                val firstname = account.firstname
                val lastname = account.lastname
                // A null or empty email list falls back to fallbackEmail, while emails [x, y]
                // yields x; phones follow the same rule.
                val email = account.emails?.let { emails -> emails.firstOrNull() } ?: fallbackEmail
                val phone = account.phones?.let { phones -> phones.firstOrNull() } ?: fallbackPhone
                viewModel.setFormAction(
                    PrilaTorViewModel.FormAction.FormReady(userSlug, firstname, lastname, email, phone),
                )
            } else {
                // This branch is also reached when account is null: slug and names are then null,
                // and only the fallback email and phone carry over.
                val slug = data.account?.slug
                val firstname = data.account?.firstname
                val lastname = data.account?.lastname
                val email = data.account?.emails?.let { emails -> emails.firstOrNull() } ?: fallbackEmail
                val phone = data.account?.phones?.let { phones -> phones.firstOrNull() } ?: fallbackPhone
                viewModel.setFormAction(
                    PrilaTorViewModel.FormAction.FormPartial(slug, firstname, lastname, email, phone),
                )
            }
        }
    }
}
