package app.networking

import kotlinx.coroutines.delay

/**
 * Waits 5 seconds for an answer to a ping, then logs the timeout and resets the connection.
 */
internal suspend fun pingTimeout(manager: TeamWebSocketManager) {
  // Keep this delay in step with the "5s" written in the log.
  delay(5_000)

  TeamWebSocketManager.logMessage("ws-team[${manager.team.slug}].ping Ping timeout after 5s, event id=${manager.lastEventId}")
  manager.resetConnection()
}
