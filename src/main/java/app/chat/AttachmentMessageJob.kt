package app.chat

import app.store.KeyedStoreEntry
import fr.syvator.app.domain.entities.SendMessageRequest
import java.util.UUID

/**
 * A message being sent: its place in the message store, the CDN token of its session, the
 * request, and for an attachment the id of its upload job (null for a text message).
 */
class AttachmentMessageJob(
    val storeKey: KeyedStoreEntry,
    val cdnToken: String,
    val request: SendMessageRequest,
    val uuid: UUID?,
)
