package fr.syvator.app.ui.chan

import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent2
import app.testing.StandInBackend
import app.testing.StubBackendSignedin.Companion.launchSignedIn
import app.testing.StubBackendSignedin.Companion.waitUntil
import fr.syvator.app.PandaLabApp
import fr.syvator.app.domain.entities.ChatChanUnread
import fr.syvator.app.domain.entities.FullChan
import fr.syvator.app.navigation.ChatType
import fr.syvator.app.store.MessageStoreKey
import fr.syvator.app.store.TeamStoreKey
import fr.syvator.app.ui.chat.ReactionHistoryEffect
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.Backend
import stubs.backend.chats

/**
 * Joining a chan (J31), signed in as the seed's "ann" on the stand-in backend: a public chan is
 * joined and the chat loader opens it; a private one is asked for and the request withdrawn; a
 * join screen left open follows its chan and opens the chat once the chan is joined.
 */
@RunWith(RobolectricTestRunner::class)
class ChanJoinViewModelTest {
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

    private fun joinScreen() = StandInBackend.viewModel(ChanJoinViewModel::class.java, mapOf("team" to "shared"))

    /** The chan as the app stores it, fetched from the backend. */
    private fun chan(slug: String): FullChan {
        val chans = component.chanRepository.get()
        val key = TeamStoreKey("shared", slug)
        // A chan load already running (the side bar's) drops the call: the slug stays queued, asked again until it comes.
        waitUntil("the chan $slug") { chans.queueMissingChans("shared", listOf(slug)); chans.observeChan(key).value != null }
        return FullChan(chans.observeChan(key).value!!, ChatChanUnread())
    }

    private fun members(slug: String) = synchronized(backend.state) { backend.state.chats.chan("shared", slug)!!.members.keys.toList() }

    @Test
    fun aPublicChanIsJoinedAndTheChatOpens() {
        val viewModel = joinScreen()
        viewModel.join(chan("rounds"), TeamStoreKey("shared", "rounds"))
        waitUntil("the chat") { viewModel.pendingEffect != null }
        assertEquals(ReactionHistoryEffect.NavigateToLoader(MessageStoreKey("shared", ChatType.CHAN, "rounds")), viewModel.pendingEffect)
        assertEquals(true, component.chanRepository.get().observeChan(TeamStoreKey("shared", "rounds")).value?.isMember)
        assertTrue("ann-lee" in members("rounds"))
    }

    @Test
    fun aPrivateChanIsAskedForAndTheRequestWithdrawn() {
        val viewModel = joinScreen()
        viewModel.join(chan("night-shift"), TeamStoreKey("shared", "night-shift"))
        waitUntil("the request") { component.chanRepository.get().observeChan(TeamStoreKey("shared", "night-shift")).value?.isRequested == true }
        assertEquals(listOf("ann-lee"), synchronized(backend.state) { backend.state.chats.chan("shared", "night-shift")!!.requests.toList() })

        viewModel.pendingEffect = null
        viewModel.join(chan("night-shift"), TeamStoreKey("shared", "night-shift"))
        waitUntil("the withdrawal") { component.chanRepository.get().observeChan(TeamStoreKey("shared", "night-shift")).value?.isRequested == false }
        assertTrue(synchronized(backend.state) { backend.state.chats.chan("shared", "night-shift")!!.requests.isEmpty() })
        assertFalse("ann-lee" in members("night-shift"))
    }

    /** The screen watches its chan (openChat): a chan joined elsewhere takes it to the chat. */
    @Test
    fun theOpenedChanIsWatchedAndItsChangeOpensTheChat() {
        val viewModel = joinScreen()
        viewModel.openChat(MessageStoreKey("shared", ChatType.CHAN, "rounds"))
        waitUntil("the chan") {
            component.chanRepository.get().queueMissingChans("shared", listOf("rounds"))
            viewModel.uiStateFlow.value.chan?.slug == "rounds"
        }
        assertNull(viewModel.pendingEffect)

        joinScreen().join(chan("rounds"), TeamStoreKey("shared", "rounds"))
        waitUntil("the chat") { viewModel.pendingEffect != null }
        assertEquals(ReactionHistoryEffect.NavigateToLoader(MessageStoreKey("shared", ChatType.CHAN, "rounds")), viewModel.pendingEffect)
        viewModel.cancelChatJob()
    }
}
