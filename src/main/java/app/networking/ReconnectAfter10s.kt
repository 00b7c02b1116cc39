package app.networking

import kotlinx.coroutines.delay

/**
 * Reconnects after 10 seconds delay.
 */
internal suspend fun reconnectAfter10s(manager: TeamWebSocketManager) {
  delay(10_000)
  // Cancelling this coroutine during the delay skips start() entirely.
  manager.start()
}
