/*
 * Deletes the auth session for the held token through the balancer API.
 */
package app.repository

class BalancerLogoutCoroutine(
    private val token: String,
    private val repository: BalancerRepository
) {
    suspend operator fun invoke() {
        repository.balancerApi.deleteAuthSession(token)
    }
}
