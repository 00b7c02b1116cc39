package app.networking

import kotlinx.coroutines.delay

/**
 * Waits for the configured ping interval, then sends a ping.
 */
internal suspend fun pingTimer(manager: TeamWebSocketManager) {
  delay(manager.pingIntervalMs)
  // Sends a single ping; nothing here schedules the next one.
  manager.sendPing()
}
