/*
 * Request holding the single team string used to join a public team.
 */
package fr.syvator.app.domain.entities

data class JoinPublicTeamRequest(val team: String)
