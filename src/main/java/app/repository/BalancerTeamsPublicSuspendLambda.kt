/*
 * Wraps a fetch of public teams from the repository's balancerApi as a no-argument suspend
 * function and returns the list unchanged.
 */
package app.repository

import fr.syvator.app.domain.entities.TeamDetails

internal class BalancerTeamsPublicSuspendLambda(
    private val repository: BalancerRepository,
) : suspend () -> List<TeamDetails> {
    override suspend fun invoke(): List<TeamDetails> {
        return repository.balancerApi.getPublicTeams()
    }
}
