/*
 * Opens the shared team's general chan through the router, waits for its history and takes the
 * message with the latest date from the view model. It finds the same message by id in the
 * backend's stored list. It hands the chat a Pin payload, then polls that stored message's pin
 * date under the backend lock. The expected tooltip comes from the pin tooltip string, the pin
 * date in local time and ann's label. The test passes once any semantics node of the chat has a
 * content description containing that text.
 */
package fr.syvator.app.ui.chat

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import app.chat.MessageActionType
import app.chat.MessageModalOutPayload
import app.di2.AppComponent2
import app.flow.toLocalDateTime
import app.navigation2.Destination
import app.testing.SignInScreen.shown
import app.testing.StandInBackend
import app.testing.StubBackendSignedin.Companion.launchSignedIn
import app.testing.StubBackendSignedin.Companion.waitUntil
import app.testing.nodes
import fr.syvator.app.PandaLabApp
import fr.syvator.app.R
import fr.syvator.app.navigation.ChatType
import java.time.Instant
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.Backend
import stubs.backend.chats
import utils.DateFormats

/**
 * A pinned message's pin (PinIndicator), signed in as the seed's "ann" on the stand-in backend: the
 * general chan's message menu pins its newest message, and its row then shows the pin, told by who
 * pinned it and when.
 */
@RunWith(RobolectricTestRunner::class)
class ChatMessagePinTest {
    private lateinit var backend: Backend

    @Before
    fun start() {
        backend = StandInBackend.start()
        StandInBackend.signIn(backend, "ann")
    }

    @After
    fun stop() = StandInBackend.stop(backend)

    @Test
    fun aPinnedMessageShowsWhoPinnedItAndWhen() {
        val activity = launchSignedIn()
        val app = ApplicationProvider.getApplicationContext<PandaLabApp>()
        (app.generatedComponent() as AppComponent2).router.get().navigateTo(Destination.Chat("shared", ChatType.CHAN, "general", null))
        waitUntil("the chat") { activity.shown<ChatFragment>()?.storeKey?.slug == "general" }
        val chat = activity.shown<ChatFragment>()!!
        waitUntil("the history") { chat.viewModel.messages.value?.messages.orEmpty().isNotEmpty() }
        // The newest message, in sight at the list's bottom.
        val id = chat.viewModel.messages.value!!.messages.maxBy { it.date }.id
        val newest = synchronized(backend.state) { backend.state.chats.messages.getValue("shared:chan:general").single { it["_id"] == id } }

        chat.handleMessageModalPayload(chat.viewModel.storeKey, MessageModalOutPayload(id, null, MessageActionType.Pin))

        // The date is read from the very map the backend state holds, so it sees the pin once the
        // server writes it; the nullable cast gives null while there is no pin yet.
        val pinned = { synchronized(backend.state) { (newest["pin"] as Map<*, *>?)?.get("date") as String? } }
        waitUntil("the pin on the server") { pinned() != null }
        // The tooltip is matched with contains, so the content description may carry more text
        // around it.
        val told = app.getString(
            R.string.chat_message_pin_tooltip,
            DateFormats.dateTimeFormatter.format(Instant.parse(pinned()).toLocalDateTime()),
            "Lee Ann",
        )
        waitUntil("the pin on the message's row") {
            nodes(chat).any { it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().contains(told) }
        }
    }
}
