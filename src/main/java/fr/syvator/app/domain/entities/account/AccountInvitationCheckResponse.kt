/*
 * Wraps a nullable Account, which may be absent, whose nested Team entries each carry a slug,
 * name, userSlug and an AccountTeamStatus.
 */
package fr.syvator.app.domain.entities.account

import fr.syvator.app.domain.entities.AccountTeamStatus

data class AccountInvitationCheckResponse(
    val account: Account?
) {
    /**
     * The teams, emails and phones lists are nullable, so each can be null rather than just empty.
     */
    data class Account(
        val slug: String,
        val lastname: String,
        val firstname: String,
        val status: String,
        val teams: List<Team>?,
        val emails: List<String>?,
        val phones: List<String>?
    )

    data class Team(
        val slug: String,
        val name: String,
        val userSlug: String,
        val status: AccountTeamStatus
    )
}
