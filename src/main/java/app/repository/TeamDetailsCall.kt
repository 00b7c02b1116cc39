/*
 * Fetches a team's details from the balancer, stores a service registry built from its API URL and
 * encyclopedia token under the returned slug rather than the requested one, and returns the
 * details.
 */
package app.repository

import app.networking.ServiceRegistry
import fr.syvator.app.domain.entities.TeamDetails

class TeamDetailsCall(
    private val repository: BalancerRepository,
    private val teamSlug: String,
) {
    suspend operator fun invoke(): TeamDetails? {
        val details = repository.balancerApi.getTeamDetails(teamSlug)
        repository.teamApiStore.put(
            details.slug,
            ServiceRegistry(
                repository.teamApiFactory,
                details.apiHttpUrl,
                details.medicalEncyclopediaToken
            )
        )
        return details
    }
}
