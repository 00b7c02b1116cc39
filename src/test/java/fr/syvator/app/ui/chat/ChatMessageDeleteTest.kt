package fr.syvator.app.ui.chat

import app.chat.MessageActionType
import app.chat.MessageModalOutPayload
import app.testing.ComposeMainDispatcher
import app.testing.StubBackendSignedin
import app.testing.StubBackendSignedin.Companion.launchSignedIn
import app.testing.StubBackendSignedin.Companion.sessionJson
import app.testing.StubBackendSignedin.Companion.userJson
import app.testing.StubBackendSignedin.Companion.waitUntil
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The message menu's Delete (J33) in the chat the signed-in start opens: the chosen message is
 * deleted on the team's server (ChatDeleteCoroutine).
 */
@RunWith(RobolectricTestRunner::class)
class ChatMessageDeleteTest {

    private val backend = StubBackendSignedin { call ->
        when (call) {
            "POST /session/auth/sync/" -> 200 to syncJson
            "GET /t1/api/auth/" -> 200 to sessionJson(userJson("sec", ""","isSecretary":true,"rights":["member"]"""))
            "GET /t1/api/message/user/sec/" -> 200 to """{"messages":[$MESSAGE],"hasMore":false}"""
            "PUT /t1/api/message/delete/m1/" -> 200 to MESSAGE.replace("}", ""","dateRedacted":"2026-12-01T11:00:00.000Z"}""")
            else -> 404 to ""
        }
    }
    private lateinit var syncJson: String

    @Before
    fun start() {
        backend.start()
        syncJson = backend.syncJson("t1")
        ComposeMainDispatcher.reset()
    }

    @After
    fun stop() = backend.stop()

    @Test
    fun theMenusDeleteDeletesTheMessage() {
        val activity = launchSignedIn()
        val chat = activity.supportFragmentManager.primaryNavigationFragment!!
            .childFragmentManager.fragments.filterIsInstance<ChatFragment>().last()
        waitUntil("the message") { chat.viewModel.findMessage(chat.viewModel.storeKey, "m1") != null }

        chat.handleMessageModalPayload(chat.viewModel.storeKey, MessageModalOutPayload("m1", null, MessageActionType.Delete))

        waitUntil("the deletion") { "PUT /t1/api/message/delete/m1/" in backend.calls }
    }

    private companion object {
        const val MESSAGE = """{"_id":"m1","message":"hello","sender":"me","user":"sec","date":"2026-12-01T10:00:00.000Z"}"""
    }
}
