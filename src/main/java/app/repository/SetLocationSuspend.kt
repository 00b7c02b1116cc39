package app.repository

import app.ui.nav.LocationPayload
import fr.syvator.app.domain.websocket.BalancerWsMessageToReceive

/** Sets the location of account [id] to [body]; gives the account update the server answers with. */
class SetLocationSuspend(
    private val repository: BalancerRepository,
    private val id: String,
    private val body: LocationPayload,
) : suspend () -> BalancerWsMessageToReceive.UpdateAccount.AccountUpdate {
    override suspend fun invoke(): BalancerWsMessageToReceive.UpdateAccount.AccountUpdate =
        repository.balancerApi.setAccountLocation(id, body)
}
