/*
 * Creates an account invitation by passing the account identifier, as the team argument, and the
 * request to balancerApi.
 */
package app.repository

import fr.syvator.app.domain.entities.account.AccountInvitationCreateRequest

internal suspend fun BalancerRepository.accountInvitationCreate(
    accountIdentifier: String,
    request: AccountInvitationCreateRequest,
) = balancerApi.createAccountInvitation(
    team = accountIdentifier,
    request = request,
)
