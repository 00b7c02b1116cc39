package fr.syvator.app.ui.exchange.chat

import android.view.ViewGroup
import androidx.compose.foundation.text.input.setTextAndPlaceCursorAtEnd
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent2
import app.navigation2.Destination
import app.repository.module.createExchange
import app.testing.SignInScreen.shown
import app.testing.StandInBackend
import app.testing.StubBackendSignedin.Companion.launchSignedIn
import app.testing.StubBackendSignedin.Companion.waitUntil
import fr.syvator.app.AccountConfigurationEntry
import fr.syvator.app.PandaLabApp
import fr.syvator.app.domain.entities.exchange.ExchangeCreateRequest
import fr.syvator.app.navigation.ChatType
import fr.syvator.app.ui.MainActivity
import fr.syvator.app.ui.chat.ChatViewModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.Backend
import stubs.backend.chats

/**
 * An exchange's conversation (J62) against the stand-in backend, from the app's start signed in as
 * "ann": her request to cardio's advice service opens, through the chat loader, on the exchange's
 * chat screen, whose public tab shows the service's answer; what she sends there reaches the
 * backend's conversation. She is not in the service's own sub-chan, so it has no tab.
 */
@RunWith(RobolectricTestRunner::class)
class ExchangeChatStandInTest {

    private lateinit var backend: Backend
    private val component get() = ApplicationProvider.getApplicationContext<PandaLabApp>().generatedComponent() as AppComponent2

    @Before
    fun start() {
        backend = StandInBackend.start()
        StandInBackend.signIn(backend, "ann")
    }

    @After
    fun stop() = StandInBackend.stop(backend)

    private fun texts(activity: MainActivity): List<String> {
        val screen = activity.shown<ExchangeChatFragment>() ?: return emptyList()
        val owner = (screen.view as ViewGroup).getChildAt(0) as RootForTest
        owner.measureAndLayoutForTest()
        return owner.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true, skipDeactivatedNodes = true)
            .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.map { it.text }
    }

    @Test
    fun aRequestsConversationOpensWithItsMessagesAndTakesAMessage() {
        val activity = launchSignedIn()
        val made = runBlocking { createExchange(component.exchangeRepository.get(), "cardio",
            ExchangeCreateRequest(emptyMap(), "Chest pain at rest", null, "cardio-advice", "ECG reading", "advice")) }
        val conversation = "cardio:chan:${made.chan}"
        synchronized(backend.state) {
            backend.state.chats.add(conversation, mutableMapOf("sender" to "carl-moss", "message" to "Send me the ECG", "date" to "2026-12-01T09:00:00.000Z"))
        }

        component.router.get().navigateTo(Destination.Chat("cardio", ChatType.CHAN, made.chan, null))
        waitUntil("the exchange's conversation") { "Send me the ECG" in texts(activity) }
        assertTrue(texts(activity).containsAll(listOf("Public", "Details")))
        assertTrue("Private" !in texts(activity))

        val screen = activity.shown<ExchangeChatFragment>()!!
        val chat = screen.viewModelStore.let { store -> store.keys().map { store[it] }.filterIsInstance<ChatViewModel>().single() }
        assertEquals(made.chan, chat.storeKey.slug)
        chat._uiState.value.textFieldState.setTextAndPlaceCursorAtEnd("ECG attached tonight")
        chat.sendMessage(AccountConfigurationEntry.ChatInputStyle.getDefaultInstance())
        waitUntil("the message in the backend") {
            synchronized(backend.state) { backend.state.chats.messages[conversation].orEmpty().any { it["message"] == "ECG attached tonight" && it["sender"] == "ann-lee" } }
        }
        waitUntil("the message on the screen") { "ECG attached tonight" in texts(activity) }
    }
}
