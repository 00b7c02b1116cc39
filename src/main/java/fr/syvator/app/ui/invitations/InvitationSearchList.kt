package fr.syvator.app.ui.invitations

import app.repository.BalancerRepository
import app.repository.InvitationSearchListContinuation
import app.repository.safeApiCall
import fr.syvator.app.domain.entities.AccountInvitation
import fr.syvator.app.domain.entities.search.InvitationSearchListRequest
import fr.syvator.app.domain.entities.search.SearchListResponse
import results.Outcome

/** One page of [teamSlug]'s account invitations; API failures come back as an error outcome. */
internal suspend fun BalancerRepository.invitationSearchList(
    teamSlug: String,
    request: InvitationSearchListRequest,
): Outcome<SearchListResponse<AccountInvitation>> =
    safeApiCall { InvitationSearchListContinuation(this, teamSlug, request)() }
