package app.repository

import app.ui.nav.LocationPayload
import fr.syvator.app.domain.websocket.BalancerWsMessageToReceive

public suspend fun BalancerRepository.setLocationSuspend(
    accountLocation: String,
    location: LocationPayload
): BalancerWsMessageToReceive.UpdateAccount.AccountUpdate {
    // The account data source gets the update before the caller does.
    return balancerApi.setAccountLocation(accountLocation, location).also(accountDataSource::applyUpdate)
}
