package fr.syvator.app.ui.lock

import app.di2.AppComponent2
import app.storage.AppEvent
import app.testing.FakeAndroidKeyStore
import app.testing.StubBackendTAuth2
import app.testing.StubBackendTAuth2.Companion.waitUntil
import app.testing.awaitAppEvent
import app.testing.componentViewModel
import fr.syvator.app.domain.entities.AuthSyncResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * J18, a locked session's unlock screen (UnlockSessionViewModel as the component gives it to UnlockSessionFragment
 * with its "session" argument), against a stub backend.
 */
@RunWith(RobolectricTestRunner::class)
class UnlockSessionTest {

    private val backend = StubBackendTAuth2()
    private val unlockPath = "/session/auth/detail/acc1/unlock/"

    @Before
    fun start() {
        backend.start()
        backend.answer(unlockPath, 200, "")
        backend.answer("/session/auth/detail/acc1/", 200, "")
        FakeAndroidKeyStore.install()
        AppComponent2.plainDatabase = true
    }

    @After
    fun stop() = backend.stop()

    private fun viewModel() = componentViewModel<UnlockSessionViewModel>(
        "session" to AuthSyncResponse.LockedSession("Ann", "Lee", "acc1", emptyList())
    )

    /** The typed PIN unlocks the session and the app syncs it again. */
    @Test
    fun theTypedPinUnlocksTheSessionAndTheAppSyncsAgain() {
        val vm = viewModel()
        val sync = awaitAppEvent(AppEvent.AuthSync)
        vm.dispatch(UnlockEvent.Unlock("1357"))
        waitUntil("the resync") { sync.isCompleted }
        assertEquals(listOf("""$unlockPath {"pinCode":"1357"}"""), backend.callsTo(unlockPath))
        assertTrue(backend.calls.none { it.startsWith("/session/auth/detail/acc1/lock/") })
        assertEquals(null, vm.errors.value)
    }

    /** A refused PIN shows the backend's message and syncs nothing. */
    @Test
    fun aRefusedPinShowsTheBackendsMessage() {
        backend.answer(unlockPath, 403, """{"error":{"type":"WrongPinCode","message":"Wrong PIN","name":"AuthError"}}""")
        val vm = viewModel()
        val sync = awaitAppEvent(AppEvent.AuthSync)
        vm.dispatch(UnlockEvent.Unlock("0001"))
        waitUntil("the error") { vm.errors.value != null }
        assertFalse(sync.isCompleted)
        sync.cancel()
    }

    /** A forgotten PIN signs the session out; the screen then sends no PIN. */
    @Test
    fun aForgottenPinSignsTheSessionOut() {
        val vm = viewModel()
        vm.dispatch(UnlockEvent.ForgotPinCode)
        waitUntil("the sign-out") { backend.calls.any { it.startsWith("/session/auth/detail/acc1/ ") } }
        assertTrue(vm.state.value.isLogout)
        vm.dispatch(UnlockEvent.Unlock("1357"))
        Thread.sleep(300)
        assertTrue(backend.callsTo(unlockPath).isEmpty())
    }
}
