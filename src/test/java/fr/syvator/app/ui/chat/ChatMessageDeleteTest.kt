/*
 * Signs ann in, sends a message by calling the backend's router directly with her session cookie,
 * and waits until the chat's view model holds it. It then hands the chat a Delete payload, as the
 * message menu would, and polls the backend state until that message has a redaction date. The
 * app's requests share that state, so the test reads it only under its lock.
 */
package fr.syvator.app.ui.chat

import app.chat.MessageActionType
import app.chat.MessageModalOutPayload
import app.testing.StandInBackend
import app.testing.StubBackendSignedin.Companion.launchSignedIn
import app.testing.StubBackendSignedin.Companion.waitUntil
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.Backend
import stubs.backend.Json
import stubs.backend.Request
import stubs.backend.State
import stubs.backend.chats

/**
 * The message menu's Delete (J33) in the chat the signed-in start opens, against the stand-in
 * backend with "ann" signed in: the message she sent there from her other device is deleted on
 * the team's server (ChatDeleteCoroutine).
 */
@RunWith(RobolectricTestRunner::class)
class ChatMessageDeleteTest {

    private lateinit var backend: Backend
    private lateinit var session: State.Session

    @Before
    fun start() {
        backend = StandInBackend.start()
        session = StandInBackend.signIn(backend, "ann")
    }

    @After
    fun stop() = StandInBackend.stop(backend)

    @Test
    fun theMenusDeleteDeletesTheMessage() {
        val activity = launchSignedIn()
        // The chat is the last ChatFragment among the primary navigation fragment's children, so
        // the signed-in start must show one or last() throws.
        val chat = activity.supportFragmentManager.primaryNavigationFragment!!
            .childFragmentManager.fragments.filterIsInstance<ChatFragment>().last()
        val key = chat.viewModel.storeKey
        // The path is built from the store key's team and slug, so the message goes to the
        // conversation the screen shows.
        val sent = backend.router.handle(Request("POST", "/${key.team}/api/message/user/${key.slug}/", emptyMap(),
            mapOf("cookie" to "${State.COOKIE}=${session.apiKey}"), """{"message":"hello"}""".toByteArray()))
        val id = Json.obj(sent.body)["_id"] as String
        // The delete is handed over only once findMessage finds the id in the chat's store.
        waitUntil("the message") { chat.viewModel.findMessage(key, id) != null }

        chat.handleMessageModalPayload(key, MessageModalOutPayload(id, null, MessageActionType.Delete))

        waitUntil("the deletion") {
            // single() fails if the id is found in no stored message or in more than one.
            synchronized(backend.state) { backend.state.chats.messages.values.flatten().single { it["_id"] == id }["dateRedacted"] != null }
        }
    }
}
