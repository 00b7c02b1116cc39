package fr.syvator.app.ui.chat.loader

import app.testing.ChatBackendTChat2
import app.testing.ChatBackendTChat2.Companion.TEAM
import app.testing.ChatBackendTChat2.Companion.waitFor
import fr.syvator.app.R
import fr.syvator.app.navigation.ChatType
import fr.syvator.app.store.MessageStoreKey
import fr.syvator.app.store.TeamStoreKey
import fr.syvator.app.ui.chat.ReactionHistoryEffect
import fr.syvator.app.ui.chat.noright.NoRightViewModel
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The no-right screen (J30): why a conversation is refused, from the team's users as the session leaves them. */
@RunWith(RobolectricTestRunner::class)
class NoRightViewModelTest {
    private val backend = ChatBackendTChat2()

    @Before
    fun start() {
        backend.start()
    }

    @After
    fun stop() = backend.stop()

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
        assertEquals(full("bob").label, viewModel.uiState.value.title)

        viewModel.switchChat(TeamStoreKey(TEAM, "bob"), full("me"), full("bob"))
        waitFor { viewModel.pendingEffect != null }
        assertEquals(ReactionHistoryEffect.NavigateToLoader(MessageStoreKey(TEAM, ChatType.USER, "bob")), viewModel.pendingEffect)
    }
}
