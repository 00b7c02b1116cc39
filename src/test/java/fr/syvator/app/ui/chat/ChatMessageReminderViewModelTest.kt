package fr.syvator.app.ui.chat

import androidx.lifecycle.viewModelScope
import app.testing.StandInBackend
import app.testing.StubBackendSignedin.Companion.launchSignedIn
import app.testing.StubBackendSignedin.Companion.waitUntil
import java.time.Instant
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.Backend
import stubs.backend.chats

/**
 * A message reminder (J36), signed in as the seed's "ann" on the stand-in backend: the reminder is
 * kept on the message and the screen closes; one the backend refuses (a date gone by) keeps the
 * screen open with the error.
 */
@RunWith(RobolectricTestRunner::class)
class ChatMessageReminderViewModelTest {
    private lateinit var backend: Backend
    private lateinit var welcome: Map<String, Any?>

    @Before
    fun start() {
        backend = StandInBackend.start()
        StandInBackend.signIn(backend, "ann")
        launchSignedIn()
        welcome = synchronized(backend.state) {
            backend.state.chats.messages.getValue("shared:chan:general").single { it["message"] == "Welcome to the shared care chan" }
        }
    }

    @After
    fun stop() = StandInBackend.stop(backend)

    /** As the reminder screen's save does: loading, then the coroutine on the view model's scope. */
    private fun save(at: Instant): ChatMessageReminderViewModel {
        val viewModel = StandInBackend.viewModel(ChatMessageReminderViewModel::class.java, mapOf("team" to "shared"))
        viewModel.uiState.value = viewModel.uiState.value.copy(loading = true, error = null)
        viewModel.viewModelScope.launch { SetReminderCoroutine(viewModel, "shared", welcome["_id"] as String, at, "call back")() }
        return viewModel
    }

    @Test
    fun theReminderIsKeptOnTheMessageAndTheScreenCloses() {
        val at = Instant.now().plus(2, ChronoUnit.DAYS).truncatedTo(ChronoUnit.SECONDS)
        val viewModel = save(at)
        waitUntil("the screen's close") { viewModel.uiStateFlow.value.dismiss }
        val reminder = synchronized(backend.state) { (welcome["pin"] as Map<*, *>)["reminder"] as Map<*, *> }
        assertEquals(listOf("ann-lee", "call back", at), listOf(reminder["from"], reminder["message"], Instant.parse(reminder["date"] as String)))
    }

    @Test
    fun aRefusedReminderKeepsTheScreenOpenWithTheError() {
        val viewModel = save(Instant.now().minus(1, ChronoUnit.DAYS))
        waitUntil("the answer") { !viewModel.uiStateFlow.value.loading }
        assertFalse(viewModel.uiStateFlow.value.dismiss)
        assertNotNull(viewModel.uiStateFlow.value.error)
        assertNull(synchronized(backend.state) { welcome["pin"] })
    }
}
