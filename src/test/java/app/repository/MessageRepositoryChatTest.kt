package app.repository

import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent2
import app.testing.FakeAndroidKeyStore
import fr.syvator.app.PandaLabApp
import fr.syvator.app.domain.entities.Message
import fr.syvator.app.domain.entities.Messages
import fr.syvator.app.navigation.ChatType
import fr.syvator.app.store.MessageStoreKey
import java.time.Instant
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** How the chat screen's messages are built from the stored ones (J: read a conversation). */
@RunWith(RobolectricTestRunner::class)
class MessageRepositoryChatTest {
    private val component: AppComponent2 = run {
        FakeAndroidKeyStore.install()
        AppComponent2.plainDatabase = true
        ApplicationProvider.getApplicationContext<PandaLabApp>().generatedComponent() as AppComponent2
    }
    private val userSlugs = component.userSlugStore.get()
    private val key = MessageStoreKey("team", ChatType.CHAN, "general")
    private val repository = component.messageRepository.get()

    private fun message(id: String, sender: String, date: String) =
        Message(id = id, _message = id, sender = sender, chan = "general", date = Instant.parse(date))

    @Test
    fun dayHeadersAndSenderRunsFollowDateSenderAndTwoMinuteGaps() = runBlocking {
        val messages = Messages(
            init = true,
            messages = listOf(
                message("a", "alice", "2026-12-16T10:00:00Z"),
                message("b", "alice", "2026-12-16T10:01:00Z"),
                message("c", "bob", "2026-12-16T10:01:30Z"),
                message("d", "bob", "2026-12-16T10:04:00Z"),
                message("e", "bob", "2026-12-17T10:04:30Z"),
            ),
        )
        val organized = repository.withAuthors(key, messages).first()!!.first.messages
        assertEquals(listOf(true, false, true, true, true), organized.map { it.displayUser })
        assertEquals(listOf(true, false, false, false, true), organized.map { it.displayDate })
        assertNull(repository.withAuthors(key, null).first())
    }

    @Test
    fun onlyTheCurrentUsersMessagesAreMarkedAsTheirs() = runBlocking {
        userSlugs.put("team", "alice")
        val messages = Messages(init = true, messages = listOf(message("a", "alice", "2026-12-16T10:00:00Z"), message("b", "bob", "2026-12-16T10:00:10Z")))
        val chat = repository.toChatMessages(key, repository.withAuthors(key, messages).first(), isModerator = false)!!
        assertEquals(listOf(true, false), chat.messages.map { it.isCurrent })
        assertNull(repository.toChatMessages(key, null, isModerator = true))
    }

    @Test
    fun searchOnTheDeviceFindsTheTeamsMessagesByTextNewestFirstThenPages() {
        fun text(id: String, body: String, date: String) =
            Message(id = id, _message = body, sender = "alice", chan = "general", date = Instant.parse(date))
        repository.dataSource.store[key] = Messages(
            init = true,
            messages = listOf(
                text("1", "Bilan sanguin", "2026-12-16T10:00:00Z"),
                text("2", "rien", "2026-12-16T11:00:00Z"),
                text("tmp-3", "bilan en cours d'envoi", "2026-12-17T08:00:00Z"),
                text("4", "nouveau BILAN", "2026-12-17T09:00:00Z"),
            ),
        )
        repository.dataSource.store[MessageStoreKey("other", ChatType.CHAN, "general")] =
            Messages(init = true, messages = listOf(text("5", "bilan ailleurs", "2026-12-17T12:00:00Z")))

        val found = repository.searchMessages("team", "bilan", orderByDateTime = true, descending = true, offset = 0, limit = 20)
        assertEquals(listOf("4", "1"), found.map { it.id })
        val secondPage = repository.searchMessages("team", "bilan", orderByDateTime = true, descending = true, offset = 1, limit = 20)
        assertEquals(listOf("1"), secondPage.map { it.id })
    }
}
