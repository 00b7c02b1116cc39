package app.repository

import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent2
import app.testing.StandInBackend
import app.testing.StubBackendSignedin.Companion.waitUntil
import fr.syvator.app.PandaLabApp
import app.storage.AppEvent
import fr.syvator.app.domain.entities.MessageRequest
import fr.syvator.app.domain.entities.SendMessageRequest
import fr.syvator.app.navigation.ChatType
import fr.syvator.app.store.MessageStoreKey
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.Backend
import stubs.backend.chats

/**
 * How the chat screen's messages are built from a chan's history as the stand-in backend gives it
 * (J: read a conversation), signed in as the seed's `ann`, and the search among the messages that
 * the device holds.
 */
@RunWith(RobolectricTestRunner::class)
class MessageRepositoryChatTest {

    private lateinit var backend: Backend
    private val component get() = ApplicationProvider.getApplicationContext<PandaLabApp>().generatedComponent() as AppComponent2
    private val repository get() = component.messageRepository.get()
    private val key = MessageStoreKey("shared", ChatType.CHAN, "pain-clinic")

    @Before
    fun start() {
        backend = StandInBackend.start()
        synchronized(backend.state) {
            listOf(
                Triple("ann-lee", "Bilan sanguin", "2026-12-16T10:00:00Z"),
                Triple("ann-lee", "rien", "2026-12-16T10:01:00Z"),
                Triple("bob-ray", "nouveau BILAN", "2026-12-16T10:01:30Z"),
                Triple("bob-ray", "vu", "2026-12-16T10:04:00Z"),
                Triple("bob-ray", "bilan du lendemain", "2026-12-17T10:04:30Z"),
            ).forEach { (sender, text, date) ->
                backend.state.chats.add("shared:chan:pain-clinic", mutableMapOf("sender" to sender, "message" to text, "date" to date.replace("Z", ".000Z")))
            }
        }
        StandInBackend.signInAndSyncAuth(backend, "ann", "shared")
        repository.loadMessages(MessageRequest(key.team, key.type, key.slug), false)
        waitUntil("the chan's history") { repository.dataSource.find(key)?.messages?.size == 5 }
    }

    @After
    fun stop() = StandInBackend.stop(backend)

    @Test
    fun dayHeadersSenderRunsAndTheUsersOwnMessagesFollowTheHistory() = runBlocking {
        val organized = repository.withAuthors(key, repository.dataSource.find(key)).first()
        val chat = repository.toChatMessages(key, organized, isModerator = true)!!
        // A run by one sender ends on a sender change or after more than two minutes; a day opens with a header.
        assertEquals(listOf(true, false, true, true, true), chat.messages.map { it.displayUser })
        assertEquals(listOf(true, false, false, false, true), chat.messages.map { it.displayDate })
        assertEquals(listOf(true, true, false, false, false), chat.messages.map { it.isCurrent })
    }

    @Test
    fun searchOnTheDeviceFindsTheTeamsMessagesByTextNewestFirstThenPages() {
        val found = repository.searchMessages("shared", "bilan", orderByDateTime = true, descending = true, offset = 0, limit = 20)
        assertEquals(listOf("bilan du lendemain", "nouveau BILAN", "Bilan sanguin"), found.map { it._message })
        val secondPage = repository.searchMessages("shared", "bilan", orderByDateTime = true, descending = true, offset = 1, limit = 1)
        assertEquals(listOf("nouveau BILAN"), secondPage.map { it._message })
        assertEquals(emptyList<Any>(), repository.searchMessages("cardio", "bilan", orderByDateTime = true, descending = true, offset = 0, limit = 20))
    }

    /** A send in progress holds the queue: the next message waits in it, shown as pending. */
    private fun queueBehindASend(text: String) {
        repository.queueLocked.set(true)
        repository.sendMessageAsync(key, SendMessageRequest.Message(message = text))
        waitUntil("the pending message") { repository.dataSource.find(key)?.messages?.any { it._message == text } == true }
    }

    @Test
    fun leavingTheChanDropsItsMessagesWaitingToBeSent() = runBlocking {
        queueBehindASend("en attente")
        // What the team's socket tells the app when the user is no longer in the chan (TeamWebSocketManager).
        component.eventBus.get().send(AppEvent.RemoveUserFromChan(key))
        waitUntil("the pending message dropped") { repository.dataSource.find(key)?.messages?.size == 5 }
        assertEquals(0, repository.sendMessageQueue[key]?.size)
    }

    @Test
    fun aNewSessionEmptiesTheSendQueueAndFreesIt() = runBlocking {
        queueBehindASend("avant")
        // Every sync of the account clears the app first (SessionRepository.syncAuth sends ClearApp).
        component.sessionRepository.get().syncAuth()
        waitUntil("the queue emptied") { repository.sendMessageQueue.isEmpty() }
        assertFalse(repository.queueLocked.get())
    }
}
