/*
 * Wraps the list of SessionDetail entries under a sessions field.
 */
package fr.syvator.app.domain.entities

data class SessionDetailResponse(
    val sessions: List<SessionDetail>
)
