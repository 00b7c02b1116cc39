/*
 * Pairs a Team with its Unread data, delegating the Team members to source.
 */
package fr.syvator.app.domain.entities

data class AggregatedTeam(
    val source: Team,
    val unread: Unread
) : Team by source
