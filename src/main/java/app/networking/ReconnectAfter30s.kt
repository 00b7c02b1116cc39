package app.networking

import kotlinx.coroutines.delay

/**
 * Reconnects after 30 seconds delay.
 */
internal suspend fun reconnectAfter30s(manager: TeamWebSocketManager) {
  delay(30_000)
  // Cancelling this coroutine during the delay skips start() entirely.
  manager.start()
}
