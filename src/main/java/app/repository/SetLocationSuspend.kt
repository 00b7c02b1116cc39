/*
 * Sends an account location to the balancer and applies the returned account update locally before
 * returning it. SetLocationSuspend packages the repository, id and payload as a no-argument
 * suspend function that makes this call.
 */
package app.repository

import app.ui.nav.LocationPayload
import fr.syvator.app.domain.websocket.BalancerWsMessageToReceive

public suspend fun BalancerRepository.setLocationSuspend(
    accountLocation: String,
    location: LocationPayload
): BalancerWsMessageToReceive.UpdateAccount.AccountUpdate {
    // Applying the update before returning means the local account store already holds it when the
    // caller gets the result.
    return balancerApi.setAccountLocation(accountLocation, location).also(accountDataSource::applyUpdate)
}

/** [setLocationSuspend] as the block the location screen hands to runInDispatcher. */
class SetLocationSuspend(
    private val repository: BalancerRepository,
    private val id: String,
    private val body: LocationPayload,
) : suspend () -> BalancerWsMessageToReceive.UpdateAccount.AccountUpdate {
    override suspend fun invoke(): BalancerWsMessageToReceive.UpdateAccount.AccountUpdate =
        repository.setLocationSuspend(id, body)
}
