/*
 * Waits manager.timeoutMs milliseconds, then asks the manager to send a ping.
 */
package app.networking

import kotlinx.coroutines.delay

internal class PingTimerTask(
    private val manager: BalancerWebSocketManager
) {
    suspend fun run() {
        delay(manager.timeoutMs)
        manager.ping()
    }
}
