/*
 * Sets a reminder on one message through the team client for slug.
 */
package app.repository

import fr.syvator.app.domain.entities.Message
import fr.syvator.app.domain.entities.PutMessageReminderRequest

suspend fun ApiPutReminderContinuation.invoke(): Message? {
  // When there is no client for the slug, the result is null and no request is sent.
  val teamClient = repository.getTeamClient(slug) ?: return null
  return teamClient.setMessageReminder(messageId, request = request)
}

class ApiPutReminderContinuation(
  val repository: MessageRepository,
  val slug: String,
  val messageId: String,
  val request: PutMessageReminderRequest
) {
}
