/*
 * Holds each conversation's messages under a key of team, chat type and slug, and announces
 * changes on the event bus. emitMessage is the write path: it requests a channel or user lookup,
 * drops a list anchored AROUND a message, merges the new message in through mergeMessages, then
 * posts AddMessage. confirmSent and removePending build on that path, evict drops every key of one
 * team, and sessions seed nothing.
 */
package app.datasource2

import app.storage.AppEvent
import app.storage.PdlbEventBus
import app.store.Store
import fr.syvator.app.domain.entities.IMessages
import fr.syvator.app.domain.entities.Message
import fr.syvator.app.domain.entities.Messages
import fr.syvator.app.domain.entities.SendStatus
import fr.syvator.app.domain.entities.Session
import fr.syvator.app.navigation.ChatType
import fr.syvator.app.store.MessageStoreKey
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.mutate
import kotlinx.collections.immutable.persistentListOf

class MessageStore(val eventBus: PdlbEventBus) : SessionCache {

    val store = Store<MessageStoreKey, Messages>()

    companion object {
        /**
         * Merges [incoming] into [existing]: known messages take their incoming version,
         * unknown ones are appended; the result is de-duplicated by id and sorted by date.
         */
        fun mergeMessages(
            existing: List<Message>,
            incoming: List<Message>
        ): PersistentList<Message> {
            // These are the incoming messages that match no existing one by internal id or by id.
            val incomingWithoutVolatile = incoming.filter { inc ->
                existing.none { it.internalId == inc.internalId || it.id == inc.id }
            }
            // Existing messages are swapped for the first incoming message that matches either id,
            // and the new ones follow. For example, existing [A] and incoming [A', B] give A' then
            // B.
            val items = sequenceOf(
                existing.asSequence().map { old ->
                    incoming.firstOrNull { it.internalId == old.internalId || it.id == old.id } ?: old
                },
                incomingWithoutVolatile.asSequence()
            ).flatten()
                .distinctBy(Message::id)
                .sortedWith(MessageDateComparator())
            return persistentListOf<Message>().mutate { it.addAll(items) }
        }
    }

    override fun evict(teamSlug: String) {
        // Every key of the team goes, whatever its chat type or slug.
        store.removeAll2(
            store.readAll()
                .filterKeys { it.team == teamSlug }
                .keys
        )
    }

    /**
     * Sessions carry no messages for this store.
     */
    override fun putSession(teamSlug: String, session: Session) = Unit

    fun emitMessage(key: MessageStoreKey, message: Message) {
        // Lookup events are posted before the store changes.
        offerLookups(key)
        val existing = find(key)
        // With the AROUND list removed, update receives null, so merge starts from an empty
        // Messages and stores only this message.
        if (existing?.direction == IMessages.Direction.AROUND) {
            store.remove(key)
        }
        store.update(key) { messages ->
            messages.merge(listOf(message))
        }
        // The event is posted only after the merged list is stored.
        eventBus.emitAsync(
            AppEvent.AddMessage(
                key = key,
                message = message,
                update = false
            )
        )
    }

    override fun clear() {
        store.clearAll()
    }

    fun find(key: MessageStoreKey): Messages? = store.get(key)

    /**
     * Only channel and user chats request a lookup; other chat types post nothing.
     */
    private fun offerLookups(key: MessageStoreKey) {
        when (key.type) {
            ChatType.CHAN -> eventBus.emitAsync(AppEvent.EnsureChan(key.team, listOf(key.slug)))
            ChatType.USER -> eventBus.emitAsync(AppEvent.EnsureUser(key.team, listOf(key.slug)))
            else -> Unit
        }
    }

    /**
     * Stores [message] in the SENT state. When it carries no [Message.uniqId],
     * the pending entry [tempMessageId] is removed.
     */
    fun confirmSent(key: MessageStoreKey, tempMessageId: String, message: Message) {
        // The stored copy is marked SENT whatever state the caller's message had.
        emitMessage(key, message.copy(sendState = SendStatus.SENT))
        if (message.uniqId == null) {
            removePending(key, tempMessageId)
        }
    }

    /**
     * Removes the message with [messageId] from the messages stored under [key].
     */
    fun removePending(key: MessageStoreKey, messageId: String) {
        // With no list under the key, update receives null and the key stays empty.
        store.update(key) { it.withoutMessageId(messageId) }
    }
}

/** A missing list starts empty; [incoming] is merged by [MessageStore.mergeMessages]. */
private fun Messages?.merge(incoming: List<Message>): Messages =
    (this ?: Messages()).copy(messages = MessageStore.mergeMessages(this?.messages.orEmpty(), incoming))

/** Drops the message with [messageId]; a missing list stays missing. */
private fun Messages?.withoutMessageId(messageId: String): Messages? =
    this?.copy(messages = messages.filterNot { it.id == messageId })
