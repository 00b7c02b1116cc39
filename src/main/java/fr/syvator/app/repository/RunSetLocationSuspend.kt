package fr.syvator.app.repository

import app.repository.BalancerRepository
import app.repository.SetLocationSuspend
import fr.syvator.app.domain.websocket.BalancerWsMessageToReceive
import results.Outcome

/** Runs [action] (the account's new location) off the main thread; a failure is its outcome (the location form's onSubmit). */
suspend fun BalancerRepository.runInDispatcher(
    action: SetLocationSuspend
): Outcome<BalancerWsMessageToReceive.UpdateAccount.AccountUpdate> =
    app.repository.runInDispatcher(this) { action() }
