/*
 * Waits 5 seconds, then closes the manager's connection unless authentication was sent or closing
 * began.
 */
package app.networking

import kotlinx.coroutines.delay

internal class CheckConnectionTimerTask(
    private val manager: BalancerWebSocketManager
) {
    suspend fun run() {
        delay(5_000)
        if (!manager.authSent && !manager.closing) {
            manager.closeConnection(false)
        }
    }
}
