/*
 * Authenticates with the balancer API using the given username and password.
 */
package app.repository

import fr.syvator.app.domain.entities.AuthRequestBody

suspend fun BalancerRepository.auth(username: String, password: String) =
    balancerApi.authenticate(AuthRequestBody(username, password))
