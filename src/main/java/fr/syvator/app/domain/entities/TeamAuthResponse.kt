/*
 * Holds the Session carried by a team authentication response.
 */
package fr.syvator.app.domain.entities

data class TeamAuthResponse(
    val session: Session,
)
