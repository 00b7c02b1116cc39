/*
 * Fetches the details of one session by its id from the balancer API.
 */
package app.repository

class SessionDetailAction(
    private val sessionId: String,
    private val repository: BalancerRepository
) {
    suspend operator fun invoke() = repository.balancerApi.getSessionDetail(sessionId)
}
