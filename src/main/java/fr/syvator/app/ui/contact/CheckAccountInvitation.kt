package fr.syvator.app.ui.contact

import app.repository.BalancerAccountInvitationCheck
import app.repository.BalancerRepository
import fr.syvator.app.domain.entities.account.AccountInvitationCheckRequest
import fr.syvator.app.domain.entities.account.AccountInvitationCheckResponse
import results.Outcome

/**
 * Whether the searched e-mail or phone already has an account or an invitation (the contact add's search,
 * SubmitSearchFormCoroutine), off the main thread; a failure is its outcome.
 */
internal suspend fun BalancerRepository.checkAccountInvitation(
    request: AccountInvitationCheckRequest
): Outcome<AccountInvitationCheckResponse> = runInDispatcher { BalancerAccountInvitationCheck(this, request).invoke() }
