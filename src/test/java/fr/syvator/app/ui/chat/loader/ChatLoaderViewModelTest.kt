package fr.syvator.app.ui.chat.loader

import app.testing.StandInBackend
import app.testing.StubBackendSignedin.Companion.launchSignedIn
import app.testing.StubBackendSignedin.Companion.waitUntil
import fr.syvator.app.navigation.ChatType
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.Backend

/**
 * Opening a conversation (J30), signed in as the seed's "ann" on the stand-in backend: the loader
 * fetches the chans the app does not know and sends the user to the chat (a member, or a team
 * member's chat), the join screen (a public chan) or the no-right screen (a private chan).
 */
@RunWith(RobolectricTestRunner::class)
class ChatLoaderViewModelTest {
    private lateinit var backend: Backend
    private val scope = CoroutineScope(Dispatchers.Unconfined)

    @Before
    fun start() {
        backend = StandInBackend.start()
        StandInBackend.signIn(backend, "ann")
    }

    @After
    fun stop() {
        scope.cancel()
        StandInBackend.stop(backend)
    }

    @Test
    fun eachConversationLeadsToTheChatTheJoinScreenOrTheNoRightScreen() {
        launchSignedIn()
        val viewModel = StandInBackend.viewModel(ChatLoaderViewModel::class.java, mapOf("team" to "shared"))
        val states = CopyOnWriteArrayList<ChatLoaderViewModel.State>()
        scope.launch { viewModel.events.collect { states += it } }
        listOf(ChatType.CHAN to "general", ChatType.CHAN to "rounds", ChatType.CHAN to "night-shift", ChatType.USER to "bob-ray")
            .forEachIndexed { index, (type, slug) ->
                viewModel.ensureChat("shared", type, slug)
                waitUntil("the destination of $slug") { states.size == index + 1 }
            }
        assertEquals(
            listOf(ChatLoaderViewModel.State.Chat, ChatLoaderViewModel.State.Join, ChatLoaderViewModel.State.NoRight, ChatLoaderViewModel.State.Chat),
            states,
        )
        assertEquals(listOf("POST /shared/api/chan/ensure/ {\"chanSlugs\":[\"rounds\"]}", "POST /shared/api/chan/ensure/ {\"chanSlugs\":[\"night-shift\"]}"),
            backend.state.calls.filter { it.startsWith("POST /shared/api/chan/ensure/") })
    }
}
