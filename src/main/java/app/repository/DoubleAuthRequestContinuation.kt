/*
 * Waits for the request's timeout, then removes that request from the coordinator by its ID.
 */
package app.repository

import fr.syvator.app.domain.entities.DoubleAuthRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

suspend fun CoroutineScope.removeAfterTimeout(
    doubleAuthRequest: DoubleAuthRequest,
    doubleAuthCoordinator: DoubleAuthCoordinator
) {
    // The timeout is read as milliseconds by delay.
    delay(doubleAuthRequest.timeout.toLong())
    doubleAuthCoordinator.removeRequest(doubleAuthRequest.requestId)
}
