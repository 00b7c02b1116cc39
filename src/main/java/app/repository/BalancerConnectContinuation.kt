/*
 * Opens a balancer session by sending the given code to the balancer API.
 */
package app.repository

import fr.syvator.app.domain.entities.ConnectRequestBody

internal suspend fun connect(repository: BalancerRepository, code: String) = repository.balancerApi.connectSession(
    ConnectRequestBody(code),
)
