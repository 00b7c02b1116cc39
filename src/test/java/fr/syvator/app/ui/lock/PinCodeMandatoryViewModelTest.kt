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
import org.junit.Rule
import org.robolectric.Robolectric
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performTextInput
import org.junit.Test
import android.os.Looper
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.Backend
import stubs.backend.State

/**
 * J19, the mandatory PIN (PinCodeMandatoryActivity and its view model, from the app's component): an account whose
 * auto-lock is on and which has no PIN (the stand-in's "ann") types one into the modal, which saves it with the
 * backend; the app then syncs with it.
 */
@RunWith(RobolectricTestRunner::class)
class PinCodeMandatoryViewModelTest {

    @get:Rule
    val compose = createEmptyComposeRule()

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
        // The modal as the router opens it; the PIN typed into its field.
        val activity = Robolectric.buildActivity(PinCodeMandatoryActivity::class.java).setup().get()
        val vm = activity.viewModel
        waitUntil("the account") { !vm.uiState.value.initLoading }
        assertEquals(5, vm.uiState.value.autolockTimeout)
        val sync = awaitAppEvent(AppEvent.AuthSync)
        compose.onNode(hasSetTextAction()).performTextInput("1357")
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

    /** An account that arrives after the view model starts keeps its auto-lock once the ten seconds of waiting pass. */
    @Test
    fun anAccountArrivingLateKeepsItsAutoLockAfterTheWait() {
        val holder = component.accountDataSource.get()
        val account = holder.currentAccount()!!
        holder.accountState.value = null
        val vm = StandInBackend.viewModel(PinCodeMandatoryViewModel::class.java)
        shadowOf(Looper.getMainLooper()).idle()
        holder.accountState.value = account
        waitUntil("the account") { !vm.uiState.value.initLoading }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11))
        assertEquals(5, vm.uiState.value.autolockTimeout)
        assertFalse(vm.uiState.value.initLoading)
    }
}
