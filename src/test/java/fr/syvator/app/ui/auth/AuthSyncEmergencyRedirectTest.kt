package fr.syvator.app.ui.auth

import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent2
import app.navigation2.Destination
import app.testing.StandInBackend
import fr.syvator.app.PandaLabApp
import app.testing.StubBackendSignedin.Companion.waitUntil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.Backend

/**
 * The auth-sync screen's "continue" button (AuthSyncScreen's redirect, the view model's
 * emergencyRedirect running the first commit's EmergencyRedirectCoroutine), against the stand-in
 * backend: a start with no account stops the spinner and leaves for the join screen.
 */
@RunWith(RobolectricTestRunner::class)
class AuthSyncEmergencyRedirectTest {

    private lateinit var backend: Backend

    @Before
    fun start() {
        backend = StandInBackend.start()
    }

    @After
    fun stop() = StandInBackend.stop(backend)

    @Test
    fun continueStopsTheSpinnerAndLeavesForTheJoinScreen() {
        val c = ApplicationProvider.getApplicationContext<PandaLabApp>().generatedComponent() as AppComponent2
        val vm = StandInBackend.viewModel(AuthSyncViewModel::class.java)
        vm.loadingState.updateIsLoading(true)
        val route = CoroutineScope(Dispatchers.Default).async { c.router.get().routerState.first() }
        vm.emergencyRedirect()
        waitUntil("the next screen") { route.isCompleted }
        @OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
        assertTrue(route.getCompleted() is Destination.JoinTeam)
        assertFalse(vm.loadingState.busy.value)
    }
}
