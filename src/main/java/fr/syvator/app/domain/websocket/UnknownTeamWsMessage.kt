/*
 * Data holder keeping just a nullable integer id, which is null when no id is given.
 */
package fr.syvator.app.domain.websocket

data class UnknownTeamWsMessage(
    val id: Int?
)
