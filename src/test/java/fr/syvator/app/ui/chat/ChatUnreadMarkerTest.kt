/*
 * Checks that a chan reopened after another account posted 30 messages in it shows an offer to
 * jump to the last message read, and that pressing the offer clears the marker. The chat helper
 * navigates through the app's router, waits until the shown ChatFragment's storeKey equals the key
 * and returns that fragment's view model. The test reads message texts from the view models and
 * finds the offer among the fragment's semantics nodes. Bob's messages go over HTTP to the
 * backend's base URL with his session cookie.
 */
package fr.syvator.app.ui.chat

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent2
import app.navigation2.Destination
import app.testing.SignInScreen.shown
import app.testing.StandInBackend
import app.testing.StubBackendSignedin.Companion.launchSignedIn
import app.testing.StubBackendSignedin.Companion.waitUntil
import app.testing.nodes
import fr.syvator.app.PandaLabApp
import fr.syvator.app.R
import fr.syvator.app.navigation.ChatType
import fr.syvator.app.store.MessageStoreKey
import fr.syvator.app.ui.MainActivity
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.Backend
import stubs.backend.State

/**
 * The unread marker of the chat screen's list (ChatMessageList): a chan read by "ann", then
 * written to by "bob" while she is elsewhere, opens on its newest messages with the offer to go
 * back to the last message she read; the press scrolls there, and once seen the offer goes.
 */
@RunWith(RobolectricTestRunner::class)
class ChatUnreadMarkerTest {

    private lateinit var backend: Backend
    private val app get() = ApplicationProvider.getApplicationContext<PandaLabApp>()

    @Before
    fun start() {
        backend = StandInBackend.start()
        StandInBackend.signIn(backend, "ann")
    }

    @After
    fun stop() = StandInBackend.stop(backend)

    /**
     * Each call replaces the shown chat, and the returned view model belongs to the fragment shown
     * at that moment.
     */
    private fun MainActivity.chat(key: MessageStoreKey): ChatViewModel {
        (app.generatedComponent() as AppComponent2).router.get().navigateTo(Destination.Chat(key.team, key.type, key.slug, null))
        waitUntil("the chat ${key.slug}") { shown<ChatFragment>()?.storeKey == key }
        return shown<ChatFragment>()!!.viewModel
    }

    private fun nodes(activity: MainActivity): List<SemanticsNode> = nodes(activity.shown<ChatFragment>())

    /**
     * A message with no text maps to null, so each message keeps one entry.
     */
    private fun texts(chat: ChatViewModel) = chat.messages.value?.messages.orEmpty().map { it.message?.message }

    @Test
    fun aChanWithUnreadMessagesOffersTheLastReadOne() {
        val activity = launchSignedIn()
        val general = MessageStoreKey("shared", ChatType.CHAN, "general")
        val read = activity.chat(general)
        waitUntil("the history") { "Welcome to the shared care chan" in texts(read) }
        // The read mark comes through this socket, so the wait below relies on it being connected.
        waitUntil("the shared team's socket") { backend.sockets.connected("shared", "ann") }
        // Her read mark comes back through the socket: the newest message is the last one read.
        waitUntil("the read mark") { read.messages.value?.lastReadMessage != null }

        // Away from the chan, bob writes to it.
        activity.chat(MessageStoreKey("shared", ChatType.CHAN, "pain-clinic"))
        val bob = synchronized(backend.state) { backend.state.newSession(backend.state.accounts.getValue("bob"), "Phone") }
        val client = OkHttpClient.Builder().build()
        // Thirty posts, each with its own uniqId from r0 to r29.
        repeat(30) { i ->
            val answer = client.newCall(
                Request.Builder().url("${backend.baseUrl}shared/api/message/chan/general/")
                    .header("Cookie", "${State.COOKIE}=${bob.apiKey}")
                    .post("""{"message":"Round $i","mentions":[],"uniqId":"r$i"}""".toRequestBody("application/json".toMediaType())).build()
            ).execute()
            // Every post must succeed, or "Round 29" never arrives and the wait below times out.
            assertEquals(200, answer.code)
        }

        // Navigating back gives the chat's current view model, which is the one the test reads
        // from here on.
        val chat = activity.chat(general)
        waitUntil("bob's messages") { "Round 29" in texts(chat) }
        val toLastRead = app.getString(R.string.chat_scroll_to_last_read_message)
        // An exact text match on the label; the lambda queries the nodes again on each call.
        val offer = { nodes(activity).firstOrNull { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == toLastRead } } }
        waitUntil("the offer") { offer() != null }
        offer()!!.config[SemanticsActions.OnClick].action!!.invoke()
        // Both must hold: the view model's marker is null and the offer's node is gone from the
        // tree.
        waitUntil("the last read message seen") { chat.unreadMarker.value == null && offer() == null }
    }
}
