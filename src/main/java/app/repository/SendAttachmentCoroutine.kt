/*
 * Sends an ephemeral attachment to a message target through its team's client.
 */
package app.repository

import fr.syvator.app.domain.entities.Message
import fr.syvator.app.domain.entities.SendAttachmentRequest
import fr.syvator.app.store.MessageStoreKey

suspend fun apiSendAttachment(
    repository: MessageRepository,
    storeKey: MessageStoreKey,
    attachment: SendAttachmentRequest
): Message? {
    val api = repository.getTeamClient(storeKey.team)
    // Returns null when the team has no client.
    return api?.sendEphemeralAttachment(storeKey.type.value, storeKey.slug, attachment)
}
