package fr.syvator.app.ui.invitations

import app.repository.BalancerRemoveAccountInvitation
import app.repository.BalancerRepository
import app.repository.ReviveAccountInvitationContinuation
import app.repository.safeApiCall
import results.Outcome

/** Deletes invitation [accountId] of [teamSlug]; API failures come back as an error outcome. */
internal suspend fun BalancerRepository.balancerRemoveAccountInvitation(teamSlug: String, accountId: String): Outcome<Unit> =
    safeApiCall { BalancerRemoveAccountInvitation(teamSlug, accountId, this).invoke() }

/** Sends invitation [accountId] of [teamSlug] again; API failures come back as an error outcome. */
internal suspend fun BalancerRepository.reviveAccountInvitation(teamSlug: String, accountId: String): Outcome<Unit> =
    safeApiCall { ReviveAccountInvitationContinuation(teamSlug, accountId, this)() }
