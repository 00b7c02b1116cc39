package fr.syvator.app.ui.exchange.chat

import androidx.core.os.bundleOf
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent2
import app.navigation2.Destination
import app.repository.module.createExchange
import app.testing.SignInScreen.shown
import app.testing.StandInBackend
import app.testing.StubBackendSignedin.Companion.launchSignedIn
import app.testing.StubBackendSignedin.Companion.waitUntil
import fr.syvator.app.PandaLabApp
import fr.syvator.app.domain.entities.exchange.ExchangeCreateRequest
import fr.syvator.app.domain.entities.message.TargetMessage
import fr.syvator.app.domain.entities.patient.ObservationMessage
import fr.syvator.app.domain.entities.patient.ObservationSession
import fr.syvator.app.domain.entities.patient.PatientObsModule
import fr.syvator.app.navigation.ChatType
import fr.syvator.app.ui.chat.ChatViewModel
import java.time.Instant
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.Backend

/**
 * J62, the sheets' answers to the exchange's chat screen: an observation picked on the observation
 * sheet comes back with its chat's key (ExchangeChatMessageCallback), and the tab's chat adds it to
 * the team's observation session (an answer without the key is dropped); a message picked on the
 * search screen becomes the tab's target (ActionDispatchLambda).
 */
@RunWith(RobolectricTestRunner::class)
class ExchangeChatObservationTest {

    private lateinit var backend: Backend
    private val component get() = ApplicationProvider.getApplicationContext<PandaLabApp>().generatedComponent() as AppComponent2

    @Before
    fun start() {
        backend = StandInBackend.start()
        StandInBackend.signIn(backend, "ann")
    }

    @After
    fun stop() = StandInBackend.stop(backend)

    /** The exchange's chat screen opened from the app's start, and the chat of its tab. */
    private fun openExchange(): Pair<ExchangeChatFragment, ChatViewModel> {
        val activity = launchSignedIn()
        val made = runBlocking { createExchange(component.exchangeRepository.get(), "cardio",
            ExchangeCreateRequest(emptyMap(), "Chest pain at rest", null, "cardio-advice", "ECG reading", "advice")) }
        component.router.get().navigateTo(Destination.Chat("cardio", ChatType.CHAN, made.chan, null))
        waitUntil("the exchange's chat") {
            activity.shown<ExchangeChatFragment>()?.viewModelStore?.let { store -> store.keys().any { store[it] is ChatViewModel } } == true
        }
        val screen = activity.shown<ExchangeChatFragment>()!!
        return screen to screen.viewModelStore.let { store -> store.keys().map { store[it] }.filterIsInstance<ChatViewModel>().single() }
    }

    @Test
    fun anObservationAnswerReachesTheTeamsObservationSession() {
        val (screen, chat) = openExchange()
        val stores = component.teamStores.get()
        stores.setObservationSession("cardio", ObservationSession(module = PatientObsModule.Anthadine))
        val session = stores.observations.observeSession("cardio")
        val key = ExchangeChatFragment.requestKeys.observationExtraRequestKey
        val dropped = ObservationMessage("m0", false, "carl-moss", "No key", null)
        val picked = ObservationMessage("m1", false, "carl-moss", "Send me the ECG", null)

        // The tab's chat takes the answers once it collects them: each is sent again until then.
        waitUntil("the observation in the session") {
            screen.parentFragmentManager.setFragmentResult(key, bundleOf("observation_message_bundle_key" to dropped))
            screen.parentFragmentManager.setFragmentResult(key, bundleOf("message_store_key" to chat.storeKey, "observation_message_bundle_key" to picked))
            session.value?.messages.orEmpty().any { it.message == "Send me the ECG" }
        }
        check(session.value!!.messages.none { it.message == "No key" })
    }

    /** The message picked on the search screen comes back with its chat's key (ActionDispatchLambda) and becomes the tab's target. */
    @Test
    fun aPickedMessageBecomesTheTabsTarget() {
        val (screen, chat) = openExchange()
        val target = TargetMessage("m9", Instant.now(), ChatType.CHAN, chat.storeKey.slug)
        // The tab's chat takes the sheets' answers once its effects are collected: the answer is sent again until then.
        waitUntil("the tab's target") {
            screen.parentFragmentManager.setFragmentResult(ExchangeChatFragment.requestKeys.targetMessageRequestKey,
                bundleOf("message_store_key" to chat.storeKey, TargetMessage.BundleKey to target))
            chat._uiState.value.target == target
        }
    }
}
