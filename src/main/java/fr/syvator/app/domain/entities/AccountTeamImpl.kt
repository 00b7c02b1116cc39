/*
 * Pairs a Team with a user slug and delegates every Team member to the wrapped team.
 */
package fr.syvator.app.domain.entities

data class AccountTeamImpl(
    val team: Team,
    val userSlug: String
) : Team by team
