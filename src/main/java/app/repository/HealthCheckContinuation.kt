/*
 * Fetches server health and stores it in healthState before returning it, so observers see the
 * latest answer; a throwing call leaves it unchanged.
 */
package app.repository

import fr.syvator.app.domain.entities.HealthCheckResponse

class HealthCheckContinuation(
    val repository: StatusRepository
) {

    suspend operator fun invoke(): HealthCheckResponse {
        val healthCheck = repository.statusApi.checkHealth()
        repository.healthState.value = healthCheck
        return healthCheck
    }
}
