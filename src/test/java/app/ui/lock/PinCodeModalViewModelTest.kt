package app.ui.lock

import app.storage.AppEvent
import app.testing.StandInBackend
import app.testing.StubBackendSignedin.Companion.waitUntil
import app.testing.awaitAppEvent
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.Backend
import stubs.backend.State

/**
 * J19, the app-lock sheet (PinCodeModalBottomSheetFragment's view model, from the app's component), against the
 * stand-in backend (the seed's account "ann" signed in, PIN 0102, auto-lock on): "lock now" locks the session in
 * the backend and the app syncs into the lock; a new PIN is sent once four digits are typed, the backend keeps
 * it, and the sheet then closes.
 */
@RunWith(RobolectricTestRunner::class)
class PinCodeModalViewModelTest {

    private lateinit var backend: Backend
    private lateinit var session: State.Session

    @Before
    fun start() {
        backend = StandInBackend.start()
        synchronized(backend.state) {
            backend.state.accounts.getValue("ann").apply { pinCode = "0102"; autolockTimeout = 5 }
        }
        session = StandInBackend.signInSynced(backend, "ann")
    }

    @After
    fun stop() = StandInBackend.stop(backend)

    @Test
    fun lockNowLocksTheSessionAndTheAppSyncs() {
        val vm = StandInBackend.viewModel(PinCodeModalViewModel::class.java)
        waitUntil("the account") { !vm.state.value.initLoading }
        val sync = awaitAppEvent(AppEvent.AuthSync)
        vm.process(PinCodeModalEvent.Lock(null))
        waitUntil("the sync") { sync.isCompleted }
        assertTrue(session.locked)
    }

    /** A PIN is sent only once complete; the backend keeps it, and the sheet closes. */
    @Test
    fun aNewPinIsKeptByTheBackendAndClosesTheSheet() {
        val vm = StandInBackend.viewModel(PinCodeModalViewModel::class.java)
        waitUntil("the account") { !vm.state.value.initLoading }
        vm.process(PinCodeModalEvent.SetPin("24"))
        vm.process(PinCodeModalEvent.Lock("24"))
        val subscribed = CompletableDeferred<Unit>()
        val effect = CoroutineScope(Dispatchers.Default).async { vm.events.onSubscription { subscribed.complete(Unit) }.first() }
        runBlocking { subscribed.await() }
        vm.process(PinCodeModalEvent.SetPin("2468"))
        waitUntil("the sheet closed") { effect.isCompleted }
        assertEquals(ModalEffect.Dismiss, effect.getCompleted())
        assertEquals("2468", backend.state.accounts.getValue("ann").pinCode)
        assertFalse(session.locked)
    }
}
