package fr.syvator.app.ui.chan

import app.testing.ChatBackendTChat2
import app.testing.ChatBackendTChat2.Companion.TEAM
import app.testing.ChatBackendTChat2.Companion.chan as chanJson
import app.testing.ChatBackendTChat2.Companion.waitFor
import fr.syvator.app.domain.entities.Chan
import fr.syvator.app.domain.entities.ChatChanUnread
import fr.syvator.app.domain.entities.FullChan
import fr.syvator.app.navigation.ChatType
import fr.syvator.app.store.MessageStoreKey
import fr.syvator.app.store.TeamStoreKey
import fr.syvator.app.ui.chat.ReactionHistoryEffect
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Joining a chan (J31): a public chan is joined, a private one asked for, a pending request
 * withdrawn; once the server agrees the chat loader opens the chan, a refusal stays on screen.
 */
@RunWith(RobolectricTestRunner::class)
class ChanJoinViewModelTest {
    private val backend = ChatBackendTChat2()

    @Volatile
    private var status = 200

    @Before
    fun start() {
        backend.route("POST /chan/detail/open/join/") { status to chanJson("open", "isMember" to "true", "isPublic" to "true") }
        backend.route("POST /chan/detail/closed/request/") { status to chanJson("closed", "isRequested" to "true") }
        backend.route("DELETE /chan/detail/asked/request/") { status to chanJson("asked") }
        backend.route("POST /chan/ensure/") { 200 to "[${chanJson("open", "isPublic" to "true")},${chanJson("closed")},${chanJson("asked", "isRequested" to "true")}]" }
        backend.start()
        backend.signIn(backend.user("me", "member"))
    }

    @After
    fun stop() = backend.stop()

    /** The chan as the app stores it, fetched from the server. */
    private fun chan(slug: String): FullChan {
        val chans = backend.component.chanRepository.get()
        chans.queueMissingChans(TEAM, listOf("open", "closed", "asked"))
        val stored: Chan = runBlocking { chans.observeChan(TeamStoreKey(TEAM, slug)).filterNotNull().first() }
        return FullChan(stored, ChatChanUnread())
    }

    @Test
    fun aPublicChanIsJoinedAndTheChatOpens() {
        val viewModel = backend.viewModel(ChanJoinViewModel::class.java)
        viewModel.join(chan("open"), TeamStoreKey(TEAM, "open"))
        waitFor { viewModel.pendingEffect != null }
        assertEquals(ReactionHistoryEffect.NavigateToLoader(MessageStoreKey(TEAM, ChatType.CHAN, "open")), viewModel.pendingEffect)
        assertEquals(true, backend.component.chanRepository.get().observeChan(TeamStoreKey(TEAM, "open")).value?.isMember)
        assertFalse(viewModel.uiStateFlow.value.requestLoading)
    }

    @Test
    fun aPrivateChanIsAskedForAPendingRequestWithdrawnAndARefusalStaysOnScreen() {
        val viewModel = backend.viewModel(ChanJoinViewModel::class.java)
        viewModel.join(chan("closed"), TeamStoreKey(TEAM, "closed"))
        waitFor { viewModel.pendingEffect != null }
        assertEquals(true, backend.component.chanRepository.get().observeChan(TeamStoreKey(TEAM, "closed")).value?.isRequested)

        viewModel.pendingEffect = null
        viewModel.join(chan("asked"), TeamStoreKey(TEAM, "asked"))
        waitFor { viewModel.pendingEffect != null }
        assertEquals(false, backend.component.chanRepository.get().observeChan(TeamStoreKey(TEAM, "asked")).value?.isRequested)

        viewModel.pendingEffect = null
        status = 403
        viewModel.join(chan("open"), TeamStoreKey(TEAM, "open"))
        waitFor { !viewModel.uiStateFlow.value.requestLoading && viewModel.uiStateFlow.value.error != null }
        assertNull(viewModel.pendingEffect)
        assertEquals(
            listOf("POST /chan/detail/closed/request/", "DELETE /chan/detail/asked/request/", "POST /chan/detail/open/join/"),
            backend.requests.filter { "/detail/" in it },
        )
    }

    /** The access check behind the screen: a member goes to the chat, a public chan shows the join button. */
    @Test
    fun aMemberGoesToTheChatAndAPublicChanShowsTheJoinButton() {
        val viewModel = backend.viewModel(ChanJoinViewModel::class.java)
        val me = runBlocking { backend.component.userRepository.get().observeTeamState(TEAM).filterNotNull().first() }
        viewModel.resolveChatDestination(TeamStoreKey(TEAM, "open"), me, chan("open"), null)
        assertFalse(viewModel.uiStateFlow.value.loading)
        assertEquals("open", viewModel.uiStateFlow.value.chan?.slug)

        val member = FullChan(Chan(chan("closed")).copy(isMember = true), ChatChanUnread())
        viewModel.resolveChatDestination(TeamStoreKey(TEAM, "closed"), me, member, null)
        waitFor { viewModel.pendingEffect != null }
        assertNotNull(viewModel.pendingEffect as? ReactionHistoryEffect.NavigateToLoader)
    }

    /** The screen watches its chan (openChat): a chan joined elsewhere takes it to the chat. */
    @Test
    fun theOpenedChanIsWatchedAndItsChangeOpensTheChat() {
        val viewModel = backend.viewModel(ChanJoinViewModel::class.java)
        viewModel.openChat(MessageStoreKey(TEAM, ChatType.CHAN, "open"))
        backend.component.chanRepository.get().queueMissingChans(TEAM, listOf("open"))
        waitFor { viewModel.uiStateFlow.value.chan?.slug == "open" }
        assertFalse(viewModel.uiStateFlow.value.loading)
        assertNull(viewModel.pendingEffect)

        backend.viewModel(ChanJoinViewModel::class.java).join(chan("open"), TeamStoreKey(TEAM, "open"))
        waitFor { viewModel.pendingEffect != null }
        assertEquals(ReactionHistoryEffect.NavigateToLoader(MessageStoreKey(TEAM, ChatType.CHAN, "open")), viewModel.pendingEffect)
        viewModel.cancelChatJob()
    }
}
