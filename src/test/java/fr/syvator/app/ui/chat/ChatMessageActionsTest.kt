/*
 * Checks that a reaction and a pin made from a chat reach the backend's message and come back to
 * the chat. The test builds the chat view model for the shared team's "general" chan straight from
 * the DI graph, with no screen, and waits until the seeded welcome message is in its history. It
 * then calls react and pinMessage on that view model and polls its messages. It waits for the pin
 * tooltip to show a resolved label, then checks the backend's own record under the state lock.
 */
package fr.syvator.app.ui.chat

import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent
import app.di2.AppComponent2
import app.di2.FragmentInjector
import app.testing.StandInBackend
import app.testing.StubBackendSignedin.Companion.launchSignedIn
import app.testing.StubBackendSignedin.Companion.waitUntil
import fr.syvator.app.PandaLabApp
import fr.syvator.app.navigation.ChatType
import fr.syvator.app.store.MessageStoreKey
import app.flow.toLocalDateTime
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import utils.DateFormats
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.Backend
import stubs.backend.chats

/**
 * Message actions (J33), signed in as the seed's "ann" on the stand-in backend: a reaction and a
 * pin from the chat reach the message in the backend, and the chat shows them (the pin with its
 * tooltip).
 */
@RunWith(RobolectricTestRunner::class)
class ChatMessageActionsTest {
    private lateinit var backend: Backend
    private val component get() = ApplicationProvider.getApplicationContext<PandaLabApp>().generatedComponent() as AppComponent2

    @Before
    fun start() {
        backend = StandInBackend.start()
        StandInBackend.signIn(backend, "ann")
        // Launching in setup leaves the app signed in before any test builds objects from the
        // component.
        launchSignedIn()
    }

    @After
    fun stop() = StandInBackend.stop(backend)

    @Test
    fun aReactionAndAPinFromTheChatReachTheMessage() {
        val key = MessageStoreKey("shared", ChatType.CHAN, "general")
        // Built from the DI graph with an empty SavedStateHandle, so react and pinMessage are
        // called directly rather than through the UI.
        val chat = FragmentInjector(component, AppComponent(component), null).chatViewModelFactoryProvider.get().create(SavedStateHandle(), key, null)
        val welcome = synchronized(backend.state) {
            // single throws unless the seed has exactly one message with this text.
            backend.state.chats.messages.getValue("shared:chan:general").single { it["message"] == "Welcome to the shared care chan" }
        }
        val id = welcome["_id"] as String
        waitUntil("the history") { chat.messages.value?.messages.orEmpty().any { it.id == id } }

        chat.react("shared", id, "+1")
        // The reaction counts once it comes back on the message with "ann-lee" as its author.
        waitUntil("the reaction") { chat.messages.value!!.messages.single { it.id == id }.reactions.orEmpty().any { it.by == "ann-lee" } }
        chat.pinMessage(key, id, true)
        waitUntil("the pin") { chat.messages.value!!.messages.single { it.id == id }.pin != null }
        // Its tooltip (PinTooltipFlow): when, then who pinned it, by her label once she is known.
        val pinned = chat.messages.value!!.messages.single { it.id == id }
        // The tooltip's last argument is at first the pinner's slug. Waiting, for up to 20
        // seconds, for an emission where it differs gives the resolved label.
        val tooltip = runBlocking { withTimeout(20_000) { pinned.pinTooltip!!.first { it.formatArgs.last() != "ann-lee" } } }
        // Expected arguments: the pin date in the app's date-time format, then the pinner's label.
        assertEquals(listOf(DateFormats.dateTimeFormatter.format(pinned.pin!!.date.toLocalDateTime()), "Lee Ann"), tooltip.formatArgs.toList())
        synchronized(backend.state) {
            // Exactly one reaction, read from the backend's record as "by emoji", and the pin's
            // author on the same record.
            assertEquals(listOf("ann-lee +1"), (welcome["reactions"] as List<*>).map { (it as Map<*, *>).let { r -> "${r["by"]} ${r["emoji"]}" } })
            assertEquals("ann-lee", (welcome["pin"] as Map<*, *>)["by"])
        }
    }
}
