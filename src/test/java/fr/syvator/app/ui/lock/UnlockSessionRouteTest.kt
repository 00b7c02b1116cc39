/*
 * Before the app starts, ann is signed in on the backend, given the PIN "1357", and her session is
 * marked locked. The test launches MainActivity with the launcher intent and waits for
 * UnlockSessionFragment's view. It then checks the current destination and the LockedSession
 * passed as the "session" argument: ann, with the teams "cardio" and "shared".
 */
package fr.syvator.app.ui.lock

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.testing.SignInScreen.shown
import app.testing.StandInBackend
import app.testing.StubBackendSignedin.Companion.waitUntil
import fr.syvator.app.R
import fr.syvator.app.domain.entities.AuthSyncResponse
import fr.syvator.app.ui.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.backend.Backend

/**
 * The start with a session that the backend holds locked (the stand-in's account "ann", locked on
 * this device): the auth sync gives the locked session and the router opens the unlock screen for it.
 */
@RunWith(RobolectricTestRunner::class)
class UnlockSessionRouteTest {

    private lateinit var backend: Backend

    @Before
    fun start() {
        backend = StandInBackend.start()
        val session = StandInBackend.signIn(backend, "ann")
        // Both changes are made under the state's lock, as every test here does, and before any
        // activity starts its auth sync.
        synchronized(backend.state) {
            backend.state.accounts.getValue("ann").pinCode = "1357"
            session.locked = true
        }
    }

    @After
    fun stop() = StandInBackend.stop(backend)

    @Test
    fun aLockedSessionOpensTheUnlockScreenOfTheSession() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        // Waiting for the view, not just the fragment, means the unlock screen has been created
        // before the back stack is read.
        waitUntil("the unlock screen") { activity.shown<UnlockSessionFragment>()?.view != null }
        assertEquals(R.id.unlock_session_fragment, activity.navController.currentDestination?.id)
        // The argument is read with the class-typed getParcelable overload, which returns a
        // LockedSession.
        val session = activity.navController.currentBackStackEntry!!.arguments!!
            .getParcelable("session", AuthSyncResponse.LockedSession::class.java)!!
        assertEquals("ann" to listOf("cardio", "shared"), session.slug to session.teams.map { it.slug })
    }
}
