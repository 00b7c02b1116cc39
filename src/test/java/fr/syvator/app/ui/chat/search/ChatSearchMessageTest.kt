package fr.syvator.app.ui.chat.search

import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent2
import app.testing.StandInBackend
import app.testing.StubBackendSignedin.Companion.launchSignedIn
import app.testing.StubBackendSignedin.Companion.waitUntil
import app.ui.search.SearchListViewModel
import fr.syvator.app.PandaLabApp
import fr.syvator.app.domain.entities.MessagePinRequest
import fr.syvator.app.domain.entities.search.SearchListIdentifier
import fr.syvator.app.navigation.ChatType
import fr.syvator.app.store.MessageStoreKey
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.Backend
import stubs.backend.chats

/**
 * Searching inside a conversation (J39), signed in as the seed's "ann" on the stand-in backend:
 * the pinned-messages search asks the conversation's message search for pins and lists the
 * messages pinned there.
 */
@RunWith(RobolectricTestRunner::class)
class ChatSearchMessageTest {
    private lateinit var backend: Backend
    private val component get() = ApplicationProvider.getApplicationContext<PandaLabApp>().generatedComponent() as AppComponent2

    @Before
    fun start() {
        backend = StandInBackend.start()
        StandInBackend.signIn(backend, "ann")
        launchSignedIn()
    }

    @After
    fun stop() = StandInBackend.stop(backend)

    @Test
    fun thePinnedSearchListsTheConversationsPinnedMessages() {
        val key = MessageStoreKey("shared", ChatType.CHAN, "general")
        val pinned = synchronized(backend.state) {
            backend.state.chats.messages.getValue("shared:chan:general").single { it["message"] == "Welcome to the shared care chan" }
        }
        pin(pinned["_id"] as String)
        val factory = StandInBackend.factory<SearchListViewModel.Factory>(SearchListViewModel::class.java)
        val search = factory.create("shared", null, key, SearchListIdentifier.ChatMessageSearch)
        waitUntil("the pins") { search.items.value.isNotEmpty() && !search.isRefreshing.value }
        assertEquals(1, search.items.value.size)
        val sent = backend.state.calls.single { it.startsWith("POST /shared/api/message/search/attachment/chan/general/") }
        assertTrue(sent, "\"messageType\":\"pins\"" in sent)
    }

    /** The pin as the chat's message sheet sends it. */
    private fun pin(id: String) = runBlocking {
        component.messageRepository.get().getTeamClient("shared")!!.pinMessage("chan", id, MessagePinRequest(true))
    }
}
