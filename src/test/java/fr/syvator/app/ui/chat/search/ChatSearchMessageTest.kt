package fr.syvator.app.ui.chat.search

import androidx.compose.ui.semantics.SemanticsActions
import androidx.navigation.fragment.findNavController
import androidx.test.core.app.ApplicationProvider
import app.chat.ActionChatFragmentToChatSearchMessageFragment
import app.testing.SignInScreen.shown
import app.testing.nodes
import app.testing.texts
import app.testing.windowNodes
import fr.syvator.app.R
import fr.syvator.app.ui.MainActivity
import fr.syvator.app.ui.chat.ChatFragment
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
    private lateinit var activity: MainActivity
    /**
     * A getter, so each access asks the application of the current test for its component instead
     * of keeping one.
     */
    private val component get() = ApplicationProvider.getApplicationContext<PandaLabApp>().generatedComponent() as AppComponent2

    @Before
    fun start() {
        backend = StandInBackend.start()
        StandInBackend.signIn(backend, "ann")
        activity = launchSignedIn()
    }

    @After
    fun stop() = StandInBackend.stop(backend)

    @Test
    fun thePinnedSearchListsTheConversationsPinnedMessages() {
        val key = MessageStoreKey("shared", ChatType.CHAN, "general")
        // Read under the state's monitor; single throws unless exactly one message of the chan has
        // this text, so the seed must hold it once.
        val pinned = synchronized(backend.state) {
            backend.state.chats.messages.getValue("shared:chan:general").single { it["message"] == "Welcome to the shared care chan" }
        }
        // The pin is made before the view model exists, so the search's first load already finds
        // it.
        pin(pinned["_id"] as String)
        val factory = StandInBackend.factory<SearchListViewModel.Factory>(SearchListViewModel::class.java)
        val search = factory.create("shared", null, key, SearchListIdentifier.ChatMessageSearch)
        // Waits for a non-empty list and the end of refreshing, so the size asserted next is the
        // finished result.
        waitUntil("the pins") { search.items.value.isNotEmpty() && !search.isRefreshing.value }
        assertEquals(1, search.items.value.size)
        // single demands exactly one recorded search call for the chan, and that recorded line
        // must ask for the pins message type.
        val sent = backend.state.calls.single { it.startsWith("POST /shared/api/message/search/attachment/chan/general/") }
        assertTrue(sent, "\"messageType\":\"pins\"" in sent)
    }

    @Test
    fun theTypeSheetPicksTheSearchsMessageType() {
        // The chat's search (its menu's search item), then its type chip: the type sheet's rows.
        val chat = activity.shown<ChatFragment>()!!
        // Navigates with the chat's own store key and request keys.
        chat.findNavController().navigate(ActionChatFragmentToChatSearchMessageFragment(chat.storeKey, ChatFragment.REQUEST_KEYS))
        waitUntil("the search") { activity.shown<ChatSearchMessageFragment>() != null }
        val (pin, attachment) = listOf(R.string.search_message_type_pin, R.string.search_message_type_attachment).map(activity::getString)
        // Finds the first clickable node whose texts include the given label; the chip shows the
        // current type, so it is first found by the pin label and later by the attachment label.
        val chip = { type: String -> nodes(activity).firstOrNull { SemanticsActions.OnClick in it.config && type in it.texts() } }
        waitUntil("the type chip") { chip(pin) != null }
        chip(pin)!!.config[SemanticsActions.OnClick].action!!.invoke()
        // The sheet's rows are looked up among windowNodes, not the activity's nodes used for the
        // chip.
        val row = { windowNodes().firstOrNull { SemanticsActions.OnClick in it.config && attachment in it.texts() } }
        waitUntil("the type sheet") { row() != null }
        row()!!.config[SemanticsActions.OnClick].action!!.invoke()
        // The new type is proven by the chip now carrying the attachment label.
        waitUntil("the search's new type") { chip(attachment) != null }
    }

    /** The pin as the chat's message sheet sends it. */
    private fun pin(id: String) = runBlocking {
        // runBlocking holds the test until the pin call returns, and the !! fails it if the shared
        // team has no client.
        component.messageRepository.get().getTeamClient("shared")!!.pinMessage("chan", id, MessagePinRequest(true))
    }
}
