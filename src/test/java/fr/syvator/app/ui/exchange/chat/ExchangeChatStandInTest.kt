package fr.syvator.app.ui.exchange.chat

import androidx.compose.foundation.text.input.setTextAndPlaceCursorAtEnd
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent2
import app.navigation.ChatTab
import app.navigation2.Destination
import app.repository.module.createExchange
import app.testing.SignInScreen.shown
import app.testing.StandInBackend
import app.testing.StubBackendSignedin.Companion.launchSignedIn
import app.testing.StubBackendSignedin.Companion.waitUntil
import app.testing.nodes
import app.testing.texts
import fr.syvator.app.AccountConfigurationEntry
import fr.syvator.app.PandaLabApp
import fr.syvator.app.domain.entities.exchange.ExchangeCreateRequest
import fr.syvator.app.navigation.ChatType
import fr.syvator.app.store.TeamStoreKey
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
 * The rules of an exchange's conversation (J62) against the stand-in backend, with "ann" signed in:
 * the chans of her request watched by the screen's view model (WatchChansCollector), which keeps
 * only the chans she is in and the tab of one of them.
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

    private fun texts(activity: MainActivity): List<String> = nodes(activity.shown<ExchangeChatFragment>()).flatMap { it.texts() }

    /** Opened on the service's sub-chan, which the sender is not in: the screen falls back to the public tab alone. */
    @Test
    fun theSenderOpeningTheServicesSubChanGetsThePublicTabAlone() {
        runBlocking { component.sessionRepository.get().syncAuth() }
        waitUntil("the team's session") { component.teamSessionStore.get().getConfig("cardio") != null }
        val made = runBlocking { createExchange(component.exchangeRepository.get(), "cardio",
            ExchangeCreateRequest(emptyMap(), "Chest pain at rest", null, "cardio-advice", "ECG reading", "advice")) }
        // As the chat loader does before it opens the exchange: the chan opened is in the app.
        val chans = component.chanRepository.get()
        waitUntil("the exchange's chan") {
            chans.queueMissingChans("cardio", listOf(made.subChan!!, made.chan))
            chans.observeChan(TeamStoreKey("cardio", made.chan)).value != null
        }
        val viewModel = StandInBackend.viewModel(ExchangeChatViewModel::class.java, mapOf("payload" to
            ExchangeChatPayload("cardio", made.chan, made.subChan!!, ExchangeChatPayload.Chan.SUB, null)))

        waitUntil("the public tab") { viewModel.state.value.topChan != null }
        assertEquals(ChatTab.Public, viewModel.state.value.currentTab)
        assertEquals(made.chan, viewModel.state.value.topChan!!.slug)
        assertEquals(null, viewModel.state.value.subChan)
    }
}
