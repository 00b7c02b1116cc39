package app.networking

import kotlinx.coroutines.delay

/**
 * Reconnects the WebSocket after a 2-second delay.
 */
internal suspend fun reconnectAfter2s(manager: TeamWebSocketManager) {
  delay(2_000)
  // Cancelling this coroutine during the delay skips start() entirely.
  manager.start()
}
