package fr.syvator.app.ui.lock

import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent2
import app.storage.AppEvent
import app.testing.FakeAndroidKeyStore
import app.testing.StubBackendTAuth2
import app.testing.StubBackendTAuth2.Companion.waitUntil
import app.testing.awaitAppEvent
import app.testing.componentViewModel
import fr.syvator.app.PandaLabApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * J19, the mandatory PIN (PinCodeMandatoryActivity's view model, from the app's component): an account whose
 * auto-lock is on and which has no PIN saves one with the backend; the app then syncs with it.
 */
@RunWith(RobolectricTestRunner::class)
class PinCodeMandatoryViewModelTest {

    private val backend = StubBackendTAuth2()
    private val setPin = "/account/detail/acc1/set-pin-code/"
    private val component get() = ApplicationProvider.getApplicationContext<PandaLabApp>().generatedComponent() as AppComponent2

    @Before
    fun start() {
        backend.start()
        backend.answer(setPin, 200, "")
        FakeAndroidKeyStore.install()
        AppComponent2.plainDatabase = true
        component.accountDataSource.get().accountState.value =
            StubBackendTAuth2.parseAccount(StubBackendTAuth2.account(autolockTimeout = 5))
    }

    @After
    fun stop() = backend.stop()

    @Test
    fun aSavedPinIsKeptAndTheAppSyncs() {
        val vm = componentViewModel<PinCodeMandatoryViewModel>()
        waitUntil("the account") { !vm.uiState.value.initLoading }
        assertEquals(5, vm.uiState.value.autolockTimeout)
        val sync = awaitAppEvent(AppEvent.AuthSync)
        vm.dispatch(PinCodeEvent.Save("1357"))
        waitUntil("the sync") { sync.isCompleted }
        assertEquals(listOf("""$setPin {"pinCode":"1357"}"""), backend.callsTo(setPin))
        assertEquals("1357", component.accountDataSource.get().currentAccount()!!.pinCode)
        assertEquals("1357", vm.uiState.value.pinCode)
    }

    /** A PIN the backend refuses is not kept, and its message is shown. */
    @Test
    fun aRefusedPinShowsTheMessageAndIsNotKept() {
        backend.answer(setPin, 400, """{"error":{"type":"BadPinCode","message":"Too simple","name":"AccountError"}}""")
        val vm = componentViewModel<PinCodeMandatoryViewModel>()
        waitUntil("the account") { !vm.uiState.value.initLoading }
        val sync = awaitAppEvent(AppEvent.AuthSync)
        vm.dispatch(PinCodeEvent.Save("1111"))
        waitUntil("the message") { vm.uiState.value.snackbarEvent != null }
        assertEquals(null, component.accountDataSource.get().currentAccount()!!.pinCode)
        assertFalse(sync.isCompleted)
        sync.cancel()
    }
}
