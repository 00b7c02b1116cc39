package fr.syvator.app.ui

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.testing.SignInScreen
import app.testing.StandInBackend
import fr.syvator.app.PandaLabApp
import fr.syvator.app.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.Backend

/**
 * The start: the manifest's Application and launcher activity, with no session. The app syncs its
 * auth state with the backend (the stand-in on this machine, which finds no session in the
 * request) and then shows the sign-in screen.
 */
@RunWith(RobolectricTestRunner::class)
class MainActivityStartTest {

    private lateinit var backend: Backend

    @Before
    fun start() {
        backend = StandInBackend.start()
    }

    @After
    fun stop() = StandInBackend.stop(backend)

    @Test
    fun withNoSessionTheAppSyncsThenShowsTheSignInScreen() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        assertTrue(app is PandaLabApp)
        val activity = SignInScreen.start()
        assertEquals(R.id.auth_fragment, activity.navController.currentDestination?.id)
        assertEquals(1, backend.state.calls.count { it.startsWith("POST /session/auth/sync/") })
    }
}
