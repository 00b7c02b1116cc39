package app.chat

import androidx.navigation.fragment.findNavController
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent2
import app.navigation.ChatNavigator
import app.navigation2.Destination
import app.repository.module.createExchange
import app.testing.SignInScreen.shown
import app.testing.StandInBackend
import app.testing.StubBackendSignedin.Companion.launchSignedIn
import app.testing.StubBackendSignedin.Companion.waitUntil
import fr.syvator.app.PandaLabApp
import fr.syvator.app.R
import fr.syvator.app.domain.entities.exchange.ExchangeCreateRequest
import fr.syvator.app.navigation.ChatType
import fr.syvator.app.ui.chat.ChatViewModel
import fr.syvator.app.ui.exchange.chat.ExchangeChatFragment
import kotlinx.coroutines.runBlocking
import java.time.Instant
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.Backend
import stubs.backend.Chats
import stubs.backend.Request
import stubs.backend.State
import stubs.backend.chats

/**
 * A chat sheet when the user loses access to its chan (BaseChatViewModel's NavigateToStartDestination),
 * against the stand-in backend with "ann" signed in, in both chans of her exchange: the message menu
 * of its conversation is open when she leaves that chan, and the sheet closes back to the exchange's
 * chat, which still has the service's chan.
 */
@RunWith(RobolectricTestRunner::class)
class ChatSheetAccessLostTest {

    private lateinit var backend: Backend
    /**
     * Its API key is sent as the session cookie on the leave request.
     */
    private lateinit var session: State.Session
    /**
     * Resolved from the application context on every read, so it is the component of the running
     * test application.
     */
    private val component get() = ApplicationProvider.getApplicationContext<PandaLabApp>().generatedComponent() as AppComponent2

    @Before
    fun start() {
        backend = StandInBackend.start()
        session = StandInBackend.signIn(backend, "ann")
    }

    @After
    fun stop() = StandInBackend.stop(backend)

    @Test
    fun theMessageMenuClosesWhenTheUserLeavesTheChan() {
        val activity = launchSignedIn()
        val made = runBlocking { createExchange(component.exchangeRepository.get(), "cardio",
            ExchangeCreateRequest(emptyMap(), "Chest pain at rest", null, "cardio-advice", "ECG reading", "advice")) }
        // Both edits happen under the backend state's lock; the block's value is the "_id" of the
        // added message, read from the map that chats.add returns.
        val id = synchronized(backend.state) {
            backend.state.chats.chan("cardio", made.subChan!!)!!.members["ann-lee"] =
                Chats.Member("ann-lee", Chats.USER, false, true, false, emptyList(), Instant.now(), "carl-moss")
            backend.state.chats.add("cardio:chan:${made.chan}", mutableMapOf("sender" to "carl-moss", "message" to "Send me the ECG", "date" to "2026-12-01T09:00:00.000Z"))["_id"] as String
        }
        component.router.get().navigateTo(Destination.Chat("cardio", ChatType.CHAN, made.chan, null))
        waitUntil("the exchange's chat") { activity.shown<ExchangeChatFragment>()?.view != null }
        val screen = activity.shown<ExchangeChatFragment>()!!
        // Picks, among all view models in the fragment's store, the one ChatViewModel whose key
        // slug is the main chan; single throws if there is none or more than one.
        val chat = screen.viewModelStore.let { store -> store.keys().map { store[it] }.filterIsInstance<ChatViewModel>().single { it.storeKey.slug == made.chan } }
        // openMessageModal needs the loaded Message object, so the test waits until the view
        // model's store holds it.
        waitUntil("the message") { chat.findMessage(chat.storeKey, id) != null }
        val navController = screen.findNavController()
        ChatNavigator.openMessageModal(navController, chat.storeKey, chat.findMessage(chat.storeKey, id)!!, false, emptySet(), ExchangeChatFragment.requestKeys)
        waitUntil("the message menu") { navController.currentDestination?.id == R.id.chat_message_fragment }

        backend.router.handle(Request("DELETE", "/cardio/api/chan/detail/${made.chan}/leave/", emptyMap(),
            mapOf("cookie" to "${State.COOKIE}=${session.apiKey}"), ByteArray(0)))

        waitUntil("back on the exchange's chat") { navController.currentDestination?.id == R.id.exchange_chat_fragment }
    }
}
