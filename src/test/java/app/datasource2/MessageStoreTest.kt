/*
 * Tests the message store per chat key. Messages emitted for a key are kept in date order, and a
 * repeated id replaces the earlier entry. Eviction works per team. A pending message is swapped
 * for its sent copy either through confirmSent or through an UpdateStatus applied to the inner
 * store.
 */
package app.datasource2

import app.storage.PdlbEventBus
import fr.syvator.app.domain.entities.Message
import fr.syvator.app.domain.entities.SendStatus
import fr.syvator.app.navigation.ChatType
import fr.syvator.app.store.MessageStoreKey
import java.time.Instant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class MessageStoreTest {
    /**
     * Key of the chat under test, in team t1.
     */
    private val key = MessageStoreKey("t1", ChatType.CHAN, "c1")

    private fun message(id: String, at: String, text: String) =
        Message(id = id, _message = text, sender = "jd", date = Instant.parse(at))

    @Test
    fun sameIdIsReplacedAndEvictDropsOnlyThatTeam() {
        val store = MessageStore(PdlbEventBus())
        val other = MessageStoreKey("t2", ChatType.USER, "u1")
        // Emitted out of date order and with id 2 twice; the expected list is date-ordered, 1
        // before 2, with the later text b2.
        store.emitMessage(key, message("2", "2024-05-01T10:05:00Z", "b"))
        store.emitMessage(key, message("1", "2024-05-01T10:00:00Z", "a"))
        store.emitMessage(key, message("2", "2024-05-01T10:05:00Z", "b2"))
        store.emitMessage(other, message("9", "2024-05-01T10:00:00Z", "x"))
        assertEquals(listOf("1" to "a", "2" to "b2"), store.find(key)!!.messages.map { it.id to it.message?.message })
        // Evicts by team slug, so the key of team t2 keeps its one message.
        store.evict("t1")
        assertNull(store.find(key))
        assertEquals(1, store.find(other)!!.messages.size)
    }

    @Test
    fun confirmSentStoresSentCopyAndDropsPending() {
        val store = MessageStore(PdlbEventBus())
        store.emitMessage(key, message("tmp", "2024-05-01T10:00:00Z", "a"))
        // The temporary id is dropped and the server copy is stored with status SENT.
        store.confirmSent(key, "tmp", message("1", "2024-05-01T10:00:00Z", "a"))
        val stored = store.find(key)!!.messages
        assertEquals(listOf("1"), stored.map { it.id })
        assertEquals(SendStatus.SENT, stored.single().sendState)
    }

    @Test
    fun updateStatusSwapsInServerIdAndLeavesOthers() {
        val store = MessageStore(PdlbEventBus())
        store.emitMessage(key, message("tmp", "2024-05-01T10:00:00Z", "a"))
        store.emitMessage(key, message("old", "2024-05-01T09:00:00Z", "b"))
        store.store.update(key, UpdateStatus(oldId = "tmp", newId = "42", newStatus = SendStatus.SENT))
        // An update without newId keeps the id and changes only the status; the list stays
        // date-ordered, so old comes first.
        store.store.update(key, UpdateStatus(oldId = "old", newStatus = SendStatus.FAILED))
        assertEquals(
            listOf("old" to SendStatus.FAILED, "42" to SendStatus.SENT),
            store.find(key)!!.messages.map { it.id to it.sendState },
        )
    }
}
