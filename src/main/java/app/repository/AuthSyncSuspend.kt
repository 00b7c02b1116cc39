/*
 * Forwards an auth sync body unchanged to the balancer API.
 */
package app.repository

import fr.syvator.app.domain.entities.AuthSyncRequestBody

public suspend fun BalancerRepository.authSyncSuspend(update: AuthSyncRequestBody) {
    balancerApi.syncAuth(update)
}
