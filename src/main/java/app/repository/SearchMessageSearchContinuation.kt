/*
 * Searches messages through a team's prescription service, throwing IllegalArgumentException when
 * the team or service value is missing.
 */
package app.repository

import fr.syvator.app.domain.entities.search.SearchMessageRequest

internal suspend fun TeamApiRepository.searchMessage(
    teamId: String,
    request: SearchMessageRequest,
) = teamApiStore[teamId]?.prescriptionService?.value
    .let { requireNotNull(it) }
    .searchMessages(request = request)
