package fr.syvator.app.ui.chat

import androidx.lifecycle.SavedStateHandle
import app.chat.ChatArgsViewModel
import app.di2.AppComponent
import app.di2.FragmentInjector
import app.testing.ChatBackendTChat2
import app.testing.ChatBackendTChat2.Companion.TEAM
import app.testing.ChatBackendTChat2.Companion.chan
import app.testing.ChatBackendTChat2.Companion.waitFor
import fr.syvator.app.navigation.ChatType
import fr.syvator.app.store.MessageStoreKey
import fr.syvator.app.store.TeamStoreKey
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Message actions and reactions (J33): the message sheet's reaction and pin reach the message API
 * from the chat's view model; the sheet offers Reply only where the user may write.
 */
@RunWith(RobolectricTestRunner::class)
class ChatMessageActionsTest {
    private val backend = ChatBackendTChat2()
    private val message = """{"_id":"m1","message":"hello","sender":"me","chan":"general","date":"2026-12-01T10:00:00.000Z"}"""

    @Before
    fun start() {
        backend.route("PUT /message/") { 200 to message }
        backend.route("POST /chan/ensure/") { body ->
            200 to listOf(
                chan("general", "isMember" to "true", "onlyModeratorsCanSendMessages" to "true"),
                chan("staff", "isMember" to "true", "isModerator" to "true", "onlyModeratorsCanSendMessages" to "true"),
            ).filter { c -> c.substringAfter("\"slug\":").substringBefore(",") in body }.joinToString(",", "[", "]")
        }
        backend.start()
        backend.signIn(backend.user("me", "member"))
    }

    @After
    fun stop() = backend.stop()

    @Test
    fun aReactionAndAPinFromTheMessageSheetReachTheMessageApi() {
        val key = MessageStoreKey(TEAM, ChatType.CHAN, "general")
        val chat = FragmentInjector(backend.component, AppComponent(backend.component), null)
            .chatViewModelFactoryProvider.get().create(SavedStateHandle(), key, null)
        chat.react(TEAM, "m1", "+1")
        waitFor { backend.requests.any { it.startsWith("PUT /message/react/") } }
        chat.pinMessage(key, "m1", true)
        waitFor { backend.requests.any { "/pin/" in it } }
        assertEquals(
            listOf("PUT /message/react/m1/ {\"emoji\":\"+1\"}", "PUT /message/chan/pin/m1/ {\"shouldPin\":true}"),
            backend.requests.filter { it.startsWith("PUT /message/") },
        )
    }

    /** Where only moderators write, the sheet offers Reply to moderators alone. */
    @Test
    fun onlyModeratorsMayReplyInAModeratedChan() {
        // The chans as the chat loader left them.
        backend.component.chanRepository.get().queueMissingChans(TEAM, listOf("general", "staff"))
        val sheet = backend.viewModel(ChatArgsViewModel::class.java)
        sheet.watchChan(TeamStoreKey(TEAM, "general"))
        waitFor { !sheet.canSendState.value }

        sheet.watchChan(TeamStoreKey(TEAM, "staff"))
        waitFor { sheet.canSendState.value }
        assertTrue(sheet.canSendState.value)
    }
}
