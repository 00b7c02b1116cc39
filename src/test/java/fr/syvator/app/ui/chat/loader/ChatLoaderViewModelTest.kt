package fr.syvator.app.ui.chat.loader

import app.testing.StandInBackend
import app.testing.StubBackendSignedin.Companion.launchSignedIn
import app.testing.StubBackendSignedin.Companion.waitUntil
import app.navigation2.Destination
import fr.syvator.app.navigation.ChatType
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.Backend

/**
 * Opening a conversation (J30), signed in as the seed's "ann" on the stand-in backend: the loader
 * fetches each chan and sends the user to the chat (a member, or a team member's chat) or the join
 * screen (a public chan); a private chan sends the user back to the team (its secretary's chat).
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
    fun eachConversationLeadsToTheChatTheJoinScreenOrBackToTheTeam() {
        val activity = launchSignedIn()
        val viewModel = StandInBackend.viewModel(ChatLoaderViewModel::class.java, mapOf("team" to "shared"))
        val states = CopyOnWriteArrayList<ChatLoaderViewModel.State>()
        scope.launch { viewModel.events.collect { states += it } }
        listOf(ChatType.CHAN to "general", ChatType.CHAN to "rounds", ChatType.USER to "bob-ray")
            .forEachIndexed { index, (type, slug) ->
                viewModel.ensureChat("shared", type, slug)
                waitUntil("the destination of $slug") { states.size == index + 1 }
            }
        assertEquals(listOf(ChatLoaderViewModel.State.Chat, ChatLoaderViewModel.State.Join, ChatLoaderViewModel.State.Chat), states)
        assertEquals(listOf("GET /shared/api/chan/detail/general/", "GET /shared/api/chan/detail/rounds/"),
            backend.state.calls.filter { it.startsWith("GET /shared/api/chan/detail/") })
        // A private chan gives no destination: from another chat, the app goes back to the team, its secretary's chat.
        viewModel.router.navigateTo(Destination.Chat("shared", ChatType.CHAN, "general", null))
        waitUntil("the general chat") { activity.navController.currentBackStackEntry?.arguments?.getString("slug") == "general" }
        viewModel.ensureChat("shared", ChatType.CHAN, "night-shift")
        waitUntil("the team's chat again") { viewModel.router.currentDestination() == Destination.Chat("shared", ChatType.USER, "shared-sec", null) }
        assertEquals(3, states.size)
        assertTrue("GET /shared/api/chan/detail/night-shift/" in backend.state.calls)
    }
}
