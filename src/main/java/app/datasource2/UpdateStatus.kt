package app.datasource2

import fr.syvator.app.domain.entities.Messages
import fr.syvator.app.domain.entities.SendStatus

/**
 * A message-store update: the message [oldId] gets [newStatus], and the server's id [newId] when
 * one is given. Other messages are unchanged and a missing list stays missing.
 */
class UpdateStatus(
    private val oldId: String,
    private val newId: String? = null,
    private val newStatus: SendStatus,
) : (Messages?) -> Messages? {
    override fun invoke(messages: Messages?): Messages? = messages?.copy(
        messages = messages.messages.map {
            if (it.id == oldId) it.copy(id = newId ?: it.id, sendState = newStatus) else it
        }
    )
}
