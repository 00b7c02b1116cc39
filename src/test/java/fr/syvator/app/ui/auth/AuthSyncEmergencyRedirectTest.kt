/*
 * Tests the auth-sync screen in two ways. The first drives the view model's emergency redirect and
 * reads the router's next destination. The second renders the screen on its own with a version
 * error held in Compose state, clicks each update button, and records the package name passed to
 * its callback.
 */
package fr.syvator.app.ui.auth

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import fr.syvator.app.R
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
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.Backend

/**
 * The auth-sync screen's "continue" button (AuthSyncScreen's redirect, the view model's
 * emergencyRedirect running EmergencyRedirectCoroutine), against the stand-in
 * backend: a start with no account stops the spinner and leaves for the join screen.
 */
@RunWith(RobolectricTestRunner::class)
class AuthSyncEmergencyRedirectTest {

    @get:Rule
    val compose = createComposeRule()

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
        // Loading is set beforehand, so the later check shows that the redirect itself cleared it.
        vm.loadingState.updateIsLoading(true)
        // The router's state is collected on a background dispatcher from before the redirect, and
        // the first destination it yields is kept.
        val route = CoroutineScope(Dispatchers.Default).async { c.router.get().routerState.first() }
        vm.emergencyRedirect()
        waitUntil("the next screen") { route.isCompleted }
        // getCompleted is experimental in kotlinx.coroutines, so the opt-in is needed to read the
        // result.
        @OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
        assertTrue(route.getCompleted() is Destination.JoinTeam)
        assertFalse(vm.loadingState.busy.value)
    }

    /** A required update's button opens the release app, a required beta's button the beta app. */
    @Test
    fun eachUpdateButtonOpensItsOwnApp() {
        val context = ApplicationProvider.getApplicationContext<PandaLabApp>()
        // Held as snapshot state, so assigning BetaVersionError below recomposes the screen with
        // the beta button.
        var error by mutableStateOf<AuthSyncViewModel.AuthSyncError>(AuthSyncViewModel.AuthSyncError.VersionError)
        val opened = mutableListOf<String>()
        // Only the last callback records the opened packages; the two other callbacks do nothing.
        compose.setContent { AuthSyncScreen(false, AuthSyncViewModel.State(versionError = error), Modifier, {}, {}, { opened += it }) }
        compose.onNodeWithText(context.getString(R.string.auth_sync_update_version)).performClick()
        error = AuthSyncViewModel.AuthSyncError.BetaVersionError
        compose.onNodeWithText(context.getString(R.string.auth_sync_install_beta_version)).performClick()
        // The expected order is release then beta, matching the order of the two clicks.
        assertEquals(listOf(R.string.release_package_name, R.string.beta_package_name).map(context::getString), opened)
    }
}
