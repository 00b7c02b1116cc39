package fr.syvator.app.ui.lock

import app.storage.AppEvent
import app.testing.StandInBackend
import app.testing.StubBackendSignedin.Companion.waitUntil
import app.testing.awaitAppEvent
import fr.syvator.app.domain.entities.AuthSyncResponse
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
 * J18, a locked session's unlock screen (UnlockSessionViewModel as the component gives it to UnlockSessionFragment
 * with its "session" argument), against the stand-in backend: the seed's account "ann", PIN 1357, whose session
 * on this device is locked.
 */
@RunWith(RobolectricTestRunner::class)
class UnlockSessionTest {

    private lateinit var backend: Backend
    private lateinit var session: State.Session

    @Before
    fun start() {
        backend = StandInBackend.start()
        session = StandInBackend.signIn(backend, "ann")
        synchronized(backend.state) {
            backend.state.accounts.getValue("ann").pinCode = "1357"
            session.locked = true
        }
    }

    @After
    fun stop() = StandInBackend.stop(backend)

    private fun viewModel() = StandInBackend.viewModel(UnlockSessionViewModel::class.java, mapOf(
        "session" to AuthSyncResponse.LockedSession("Ann", "Lee", "ann", emptyList())
    ))

    /** The typed PIN unlocks the session and the app syncs again. */
    @Test
    fun theTypedPinUnlocksTheSessionAndTheAppSyncsAgain() {
        val vm = viewModel()
        val sync = awaitAppEvent(AppEvent.AuthSync)
        vm.dispatch(UnlockEvent.Unlock("1357"))
        waitUntil("the resync") { sync.isCompleted }
        assertFalse(session.locked)
        assertEquals(null, vm.errors.value)
    }

    /** A wrong PIN shows the backend's refusal, leaves the session locked and syncs nothing. */
    @Test
    fun aWrongPinShowsTheBackendsRefusal() {
        val vm = viewModel()
        val sync = awaitAppEvent(AppEvent.AuthSync)
        vm.dispatch(UnlockEvent.Unlock("0001"))
        waitUntil("the error") { vm.errors.value != null }
        assertTrue(session.locked)
        assertFalse(sync.isCompleted)
        sync.cancel()
    }

    /** A forgotten PIN signs the session out (the backend drops it); the screen then sends no PIN. */
    @Test
    fun aForgottenPinSignsTheSessionOut() {
        val vm = viewModel()
        vm.dispatch(UnlockEvent.ForgotPinCode)
        waitUntil("the sign-out") { synchronized(backend.state) { session.apiKey !in backend.state.sessions } }
        waitUntil("the screen signed out") { vm.state.value.isLogout }
        vm.dispatch(UnlockEvent.Unlock("1357"))
        Thread.sleep(300)
        assertTrue(backend.state.calls.none { it.startsWith("PUT /session/auth/detail/ann/unlock/") })
    }
}
