package fr.syvator.app.ui.chat

import androidx.lifecycle.viewModelScope
import app.testing.ChatBackendTChat2
import app.testing.ChatBackendTChat2.Companion.TEAM
import app.testing.ChatBackendTChat2.Companion.waitFor
import java.time.Instant
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A message reminder (J36): the reminder screen's date and note reach the message API and the
 * screen closes; a refused reminder keeps it open with the error.
 */
@RunWith(RobolectricTestRunner::class)
class ChatMessageReminderViewModelTest {
    private val backend = ChatBackendTChat2()

    @Volatile
    private var status = 200

    @Before
    fun start() {
        backend.route("PUT /message/reminder/") {
            status to """{"_id":"m1","message":"hello","sender":"bob","chan":"general","date":"2026-12-01T10:00:00.000Z"}"""
        }
        backend.start()
        backend.signIn(backend.user("me", "member"))
    }

    @After
    fun stop() = backend.stop()

    /** As the reminder screen's save does: loading, then the coroutine on the view model's scope. */
    private fun save(viewModel: ChatMessageReminderViewModel, at: Instant) {
        viewModel.uiState.value = viewModel.uiState.value.copy(loading = true, error = null)
        viewModel.viewModelScope.launch { SetReminderCoroutine(viewModel, TEAM, "m1", at, "call back")() }
    }

    @Test
    fun theReminderIsSentAndTheScreenCloses() {
        val viewModel = backend.viewModel(ChatMessageReminderViewModel::class.java)
        save(viewModel, Instant.parse("2026-12-20T08:30:00Z"))
        waitFor { viewModel.uiStateFlow.value.dismiss }
        val sent = backend.requests.single()
        assertTrue(sent, sent.startsWith("PUT /message/reminder/m1/ "))
        assertTrue(sent, "\"message\":\"call back\"" in sent && "2026-12-20T08:30" in sent)
    }

    @Test
    fun aRefusedReminderKeepsTheScreenOpenWithTheError() {
        status = 400
        val viewModel = backend.viewModel(ChatMessageReminderViewModel::class.java)
        save(viewModel, Instant.parse("2026-12-20T08:30:00Z"))
        waitFor { !viewModel.uiStateFlow.value.loading }
        assertFalse(viewModel.uiStateFlow.value.dismiss)
        assertNotNull(viewModel.uiStateFlow.value.error)
        assertEquals(1, backend.requests.size)
    }
}
