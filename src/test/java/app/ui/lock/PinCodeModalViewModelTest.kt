package app.ui.lock

import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent2
import app.storage.AppEvent
import app.testing.FakeAndroidKeyStore
import app.testing.StubBackendTAuth2
import app.testing.StubBackendTAuth2.Companion.waitUntil
import app.testing.awaitAppEvent
import app.testing.componentViewModel
import fr.syvator.app.PandaLabApp
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * J19, the app-lock sheet (PinCodeModalBottomSheetFragment's view model, from the app's component), against a
 * stub backend: "lock now" locks the account with its saved PIN and the app syncs into the lock; a new PIN is
 * sent once four digits are typed, and the sheet then closes.
 */
@RunWith(RobolectricTestRunner::class)
class PinCodeModalViewModelTest {

    private val backend = StubBackendTAuth2()
    private val lock = "/session/auth/detail/acc1/lock/"
    private val setPin = "/account/detail/acc1/set-pin-code/"

    @Before
    fun start() {
        backend.start()
        backend.answer(lock, 200, "")
        backend.answer(setPin, 200, "")
        FakeAndroidKeyStore.install()
        AppComponent2.plainDatabase = true
        val component = ApplicationProvider.getApplicationContext<PandaLabApp>().generatedComponent() as AppComponent2
        component.accountDataSource.get().accountState.value =
            StubBackendTAuth2.parseAccount(StubBackendTAuth2.account(pinCode = "0102", autolockTimeout = 5))
    }

    @After
    fun stop() = backend.stop()

    @Test
    fun lockNowLocksTheAccountAndTheAppSyncs() {
        val vm = componentViewModel<PinCodeModalViewModel>()
        waitUntil("the account") { !vm.state.value.initLoading }
        val sync = awaitAppEvent(AppEvent.AuthSync)
        vm.process(PinCodeModalEvent.Lock(null))
        waitUntil("the sync") { sync.isCompleted }
        assertEquals(listOf("""$lock {}"""), backend.callsTo(lock).map { it.replace("\"pinCode\":null", "") })
    }

    /** A PIN is sent only once complete; a saved one closes the sheet. */
    @Test
    fun aNewPinIsSentOnceCompleteAndClosesTheSheet() {
        val vm = componentViewModel<PinCodeModalViewModel>()
        waitUntil("the account") { !vm.state.value.initLoading }
        vm.process(PinCodeModalEvent.SetPin("24"))
        vm.process(PinCodeModalEvent.Lock("24"))
        val subscribed = CompletableDeferred<Unit>()
        val effect = CoroutineScope(Dispatchers.Default).async { vm.events.onSubscription { subscribed.complete(Unit) }.first() }
        runBlocking { subscribed.await() }
        vm.process(PinCodeModalEvent.SetPin("2468"))
        waitUntil("the sheet closed") { effect.isCompleted }
        assertEquals(ModalEffect.Dismiss, effect.getCompleted())
        assertEquals(listOf("""$setPin {"pinCode":"2468"}"""), backend.callsTo(setPin))
        assertTrue(backend.callsTo(lock).isEmpty())
    }
}
