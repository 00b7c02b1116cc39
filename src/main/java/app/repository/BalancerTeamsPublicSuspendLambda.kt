package app.repository

internal class BalancerTeamsPublicSuspendLambda(
    private val repository: BalancerRepository,
) : suspend () -> List<BalancerOrganizationTeam> {
    override suspend fun invoke(): List<BalancerOrganizationTeam> {
        // Fetched straight from the API, with no team session and no caching.
        return repository.balancerApi.getPublicTeams()
    }
}
