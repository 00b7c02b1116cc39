package fr.syvator.app.ui.chat.loader

import app.testing.ChatBackendTChat2
import app.testing.ChatBackendTChat2.Companion.TEAM
import app.testing.ChatBackendTChat2.Companion.waitFor
import fr.syvator.app.R
import fr.syvator.app.navigation.ChatType
import fr.syvator.app.store.TeamStoreKey
import fr.syvator.app.ui.chat.noright.NoRightViewModel
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import fr.syvator.app.store.MessageStoreKey
import fr.syvator.app.ui.chat.ReactionHistoryEffect
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Opening a conversation (J30): the loader fetches a chan it does not know from the server and
 * sends the user to the chat, the join screen, the exchange or the no-right screen.
 */
@RunWith(RobolectricTestRunner::class)
class ChatLoaderViewModelTest {
    private val backend = ChatBackendTChat2()
    private val scope = CoroutineScope(Dispatchers.Unconfined)

    private fun chan(slug: String, vararg extra: Pair<String, String>) = ChatBackendTChat2.chan(slug, *extra)

    @Before
    fun start() {
        backend.route("POST /chan/ensure/") { body ->
            val all = listOf(
                chan("member", "isMember" to "true"), chan("open", "isPublic" to "true"),
                chan("invited", "invitations" to "[\"me\"]"), chan("closed", "isHidden" to "true"),
                chan("sub", "exchangeTopchan" to "\"top\""),
            )
            200 to all.filter { c -> Regex("\"slug\":\"([^\"]+)\"").find(c)!!.groupValues[1].let { "\"$it\"" in body } }
                .joinToString(",", "[", "]")
        }
        backend.start()
    }

    @After
    fun stop() {
        scope.cancel()
        backend.stop()
    }

    private fun destinations(vararg opened: Pair<ChatType, String>): List<ChatLoaderViewModel.State> {
        val viewModel = backend.viewModel(ChatLoaderViewModel::class.java)
        val states = CopyOnWriteArrayList<ChatLoaderViewModel.State>()
        scope.launch { viewModel.events.collect { states += it } }
        opened.forEach { (type, slug) ->
            val before = states.size
            viewModel.ensureChat(TEAM, type, slug)
            waitFor { states.size == before + 1 }
        }
        return states
    }

    @Test
    fun aChanTheAppDoesNotKnowIsFetchedAndItsMemberGoesToTheChat() {
        backend.signIn(backend.user("me", "member"))
        assertEquals(listOf(ChatLoaderViewModel.State.Chat), destinations(ChatType.CHAN to "member"))
        assertEquals("POST /chan/ensure/ {\"chanSlugs\":[\"member\"]}", backend.requests.single())
    }

    @Test
    fun publicOrInvitedChansOfferToJoinOthersRefuseAndExchangeChansOpenTheExchange() {
        backend.signIn(backend.user("me", "member"))
        assertEquals(
            listOf(
                ChatLoaderViewModel.State.Join, ChatLoaderViewModel.State.Join, ChatLoaderViewModel.State.NoRight,
                ChatLoaderViewModel.State.Exchange(topChan = "top", subChan = "sub"),
            ),
            destinations(ChatType.CHAN to "open", ChatType.CHAN to "invited", ChatType.CHAN to "closed", ChatType.CHAN to "sub"),
        )
    }

    @Test
    fun twoMembersChatTogetherAndAnyoneElseIsRefused() {
        backend.signIn(backend.user("me", "member"), backend.user("bob", "member"), backend.user("guest"))
        assertEquals(
            listOf(ChatLoaderViewModel.State.Chat, ChatLoaderViewModel.State.NoRight),
            destinations(ChatType.USER to "bob", ChatType.USER to "guest"),
        )
    }

    /** The no-right screen says why: the first missing right, the remote secretary's first; two members go to the chat. */
    @Test
    fun theNoRightScreenNamesTheFirstMissingRightAndLetsTwoMembersThrough() {
        backend.signIn(
            backend.user("me", "member"), backend.user("tele-secretary", "member"), backend.user("guest"),
            backend.user("loner"), backend.user("bob", "member"),
        )
        val viewModel = backend.viewModel(NoRightViewModel::class.java)
        val full = { slug: String -> runBlocking { backend.component.userRepository.get().getFullUser(TeamStoreKey(TEAM, slug)).filterNotNull().first() } }
        val reason = { me: String, other: String ->
            viewModel.switchChat(TeamStoreKey(TEAM, other), full(me), full(other))
            viewModel.uiState.value.noRightReason?.stringRes
        }
        assertEquals(R.string.user_chat_restricted_access_reason_cannot_communicate_with_remote_secretarial, reason("me", "tele-secretary"))
        assertEquals(R.string.user_chat_restricted_access_reason_targeted_user_cannot_chat, reason("me", "guest"))
        assertEquals(R.string.user_chat_restricted_access_reason_current_user_cannot_chat, reason("loner", "bob"))
        assertEquals(full("bob").label, reason("loner", "bob").let { viewModel.uiState.value.title })

        viewModel.switchChat(TeamStoreKey(TEAM, "bob"), full("me"), full("bob"))
        waitFor { viewModel.pendingEffect != null }
        assertEquals(ReactionHistoryEffect.NavigateToLoader(MessageStoreKey(TEAM, ChatType.USER, "bob")), viewModel.pendingEffect)
    }
}
