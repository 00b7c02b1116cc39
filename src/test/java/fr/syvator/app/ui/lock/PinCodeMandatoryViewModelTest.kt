package fr.syvator.app.ui.lock

import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent2
import app.storage.AppEvent
import app.testing.StandInBackend
import app.testing.StubBackendSignedin.Companion.waitUntil
import app.testing.awaitAppEvent
import fr.syvator.app.PandaLabApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.Backend
import stubs.backend.State

/**
 * J19, the mandatory PIN (PinCodeMandatoryActivity's view model, from the app's component): an account whose
 * auto-lock is on and which has no PIN (the stand-in's "ann") saves one with the backend; the app then syncs with it.
 */
@RunWith(RobolectricTestRunner::class)
class PinCodeMandatoryViewModelTest {

    private lateinit var backend: Backend
    private lateinit var session: State.Session
    private val component get() = ApplicationProvider.getApplicationContext<PandaLabApp>().generatedComponent() as AppComponent2

    @Before
    fun start() {
        backend = StandInBackend.start()
        synchronized(backend.state) { backend.state.accounts.getValue("ann").autolockTimeout = 5 }
        session = StandInBackend.signInSynced(backend, "ann")
    }

    @After
    fun stop() = StandInBackend.stop(backend)

    @Test
    fun aSavedPinIsKeptAndTheAppSyncs() {
        val vm = StandInBackend.viewModel(PinCodeMandatoryViewModel::class.java)
        waitUntil("the account") { !vm.uiState.value.initLoading }
        assertEquals(5, vm.uiState.value.autolockTimeout)
        val sync = awaitAppEvent(AppEvent.AuthSync)
        vm.dispatch(PinCodeEvent.Save("1357"))
        waitUntil("the sync") { sync.isCompleted }
        assertEquals("1357", backend.state.accounts.getValue("ann").pinCode)
        assertEquals("1357", component.accountDataSource.get().currentAccount()!!.pinCode)
        assertEquals("1357", vm.uiState.value.pinCode)
    }

    /** A PIN the backend refuses (this device's session was revoked meanwhile) is not kept, and its message is shown. */
    @Test
    fun aRefusedPinShowsTheMessageAndIsNotKept() {
        synchronized(backend.state) { backend.state.sessions.remove(session.apiKey) }
        val vm = StandInBackend.viewModel(PinCodeMandatoryViewModel::class.java)
        waitUntil("the account") { !vm.uiState.value.initLoading }
        val sync = awaitAppEvent(AppEvent.AuthSync)
        vm.dispatch(PinCodeEvent.Save("1111"))
        waitUntil("the message") { vm.uiState.value.snackbarEvent != null }
        assertEquals(null, component.accountDataSource.get().currentAccount()!!.pinCode)
        assertEquals(null, backend.state.accounts.getValue("ann").pinCode)
        assertFalse(sync.isCompleted)
        sync.cancel()
    }
}
