/*
 * Loads the general chan's history into the message repository and opens LongMessageViewModel on
 * the welcome message from it. It then deletes that message on the backend and reloads, expecting
 * the view model to ask to close. The test waits until the repository can find the message before
 * building the view model, and the second load is what removes the message again. No activity is
 * launched here.
 */
package fr.syvator.app.ui.chat.longmessage

import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent2
import app.longmessage.LongMessageActivityContractInput
import app.testing.StandInBackend
import app.testing.StubBackendSignedin.Companion.waitUntil
import fr.syvator.app.PandaLabApp
import fr.syvator.app.domain.entities.MessageRequest
import fr.syvator.app.navigation.ChatType
import fr.syvator.app.store.MessageStoreKey
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.Backend
import stubs.backend.chats

/**
 * The full-screen message (J: read a conversation), signed in as the seed's `ann` on the stand-in
 * backend: it shows the general chan's welcome message and closes once a reload of the chan's
 * history no longer has it.
 */
@RunWith(RobolectricTestRunner::class)
class LongMessageViewModelTest {

    private lateinit var backend: Backend
    private val component get() = ApplicationProvider.getApplicationContext<PandaLabApp>().generatedComponent() as AppComponent2
    private val key = MessageStoreKey("shared", ChatType.CHAN, "general")

    @Before
    fun start() {
        backend = StandInBackend.start()
        // The sign-in is done for the "shared" team directly, as no activity runs to do it.
        StandInBackend.signInAndSyncAuth(backend, "ann", "shared")
    }

    @After
    fun stop() = StandInBackend.stop(backend)

    @Test
    fun showsTheMessageAndFinishesOnlyOnceItIsGone() {
        // The history key joins team, type and slug, the same three parts as key.
        val history = synchronized(backend.state) { backend.state.chats.messages.getValue("shared:chan:general") }
        // single throws if the welcome text is missing or appears more than once, so the message
        // id below is unambiguous.
        val welcome = synchronized(backend.state) { history.single { it["message"] == "Welcome to the shared care chan" } }
        val repository = component.messageRepository.get()
        // The later reload passes true here where this first load passes false.
        repository.loadMessages(MessageRequest(key.team, key.type, key.slug), false)
        // findMessage is keyed by the same store key the view model gets through its input.
        waitUntil("the chan's history") { repository.findMessage(key, welcome["_id"] as String) != null }

        // The view model gets its key and message id through the contract input stored under
        // "input".
        val viewModel = StandInBackend.viewModel(LongMessageViewModel::class.java, mapOf("input" to LongMessageActivityContractInput(key, welcome["_id"] as String)))
        waitUntil("the message") { viewModel.uiState.value.message != null }
        assertEquals("Welcome to the shared care chan", viewModel.uiState.value.message!!._message)
        assertFalse(viewModel.uiState.value.shouldFinish)

        // history is the backend's live list, so removing the welcome map changes what the next
        // load returns.
        synchronized(backend.state) { history.remove(welcome) }
        repository.loadMessages(MessageRequest(key.team, key.type, key.slug), true)
        // The view model still holds the message until this reload; shouldFinish turns true only
        // once the reloaded history lacks it.
        waitUntil("the close") { viewModel.uiState.value.shouldFinish }
    }
}
