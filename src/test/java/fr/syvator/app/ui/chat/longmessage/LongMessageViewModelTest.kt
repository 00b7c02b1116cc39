package fr.syvator.app.ui.chat.longmessage

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent2
import app.longmessage.LongMessageActivityContractInput
import app.testing.FakeAndroidKeyStore
import app.testing.StandInBackend
import fr.syvator.app.PandaLabApp
import fr.syvator.app.domain.entities.Message
import fr.syvator.app.domain.entities.Messages
import fr.syvator.app.navigation.ChatType
import fr.syvator.app.store.MessageStoreKey
import java.time.Instant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The full-screen message (J: read a conversation): it shows the message and closes once it is gone. */
@RunWith(RobolectricTestRunner::class)
class LongMessageViewModelTest {
    private val component: AppComponent2 = run {
        FakeAndroidKeyStore.install()
        AppComponent2.plainDatabase = true
        ApplicationProvider.getApplicationContext<PandaLabApp>().generatedComponent() as AppComponent2
    }
    private val key = MessageStoreKey("team", ChatType.CHAN, "general")
    private val messages = component.messageStore.get()

    @Test
    fun showsTheMessageAndFinishesOnlyOnceItIsGone() {
        val long = Message(id = "a", _message = "a long text", sender = "alice", chan = "general", date = Instant.parse("2026-12-16T10:00:00Z"))
        messages.store.put(key, Messages(init = true, messages = listOf(long)))
        val viewModel = StandInBackend.viewModel(LongMessageViewModel::class.java, mapOf("input" to LongMessageActivityContractInput(key, "a")))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("a", viewModel.uiState.value.message?.id)
        assertFalse(viewModel.uiState.value.shouldFinish)

        messages.store.put(key, Messages(init = true, messages = emptyList()))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(viewModel.uiState.value.shouldFinish)
    }
}
