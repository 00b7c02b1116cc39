package fr.syvator.app

import app.di2.AppComponent2
import app.testing.SignInScreen.shown
import app.testing.StandInBackend
import app.testing.StubBackendSignedin.Companion.waitUntil
import fr.syvator.app.domain.entities.PinCodeInactiveTime
import fr.syvator.app.ui.MainActivity
import fr.syvator.app.ui.lock.UnlockSessionFragment
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.backend.Backend

/**
 * The lock after time in the background: the stand-in's account "ann" with PIN 1357 and a one-minute inactive
 * time, the app (PandaLabApp) sent to the background by stopping its activity, then started again. The stop
 * stamps the sealed secret; the next start's auth sync locks the session when the stamp is older than the
 * inactive time (the backend holds it locked and the unlock screen opens), and not under it.
 */
@RunWith(RobolectricTestRunner::class)
class BackgroundLockTest {

    private lateinit var backend: Backend
    private lateinit var session: stubs.backend.State.Session
    private val component get() = ApplicationProvider.getApplicationContext<PandaLabApp>().generatedComponent() as AppComponent2

    @Before
    fun start() {
        backend = StandInBackend.start()
        session = StandInBackend.signIn(backend, "ann")
        synchronized(backend.state) { backend.state.accounts.getValue("ann").pinCode = "1357" }
    }

    @After
    fun stop() = StandInBackend.stop(backend)

    /** The launcher activity started as Android starts it, up to the start's first screen. */
    private fun launch() = ApplicationProvider.getApplicationContext<PandaLabApp>().let { app ->
        Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()
    }

    /**
     * Starts the app, sets ann's inactive time, sends the app to the background (its one activity stopped), moves
     * the stamp [away] seconds back, and starts the app again.
     */
    private fun backgroundForThenStart(away: Long): MainActivity {
        val first = launch()
        waitUntil("the team's chat") { first.get().navController.currentDestination?.id == R.id.chat_fragment }
        val secrets = component.secretStore.get()
        secrets.updateAccount({ it.copy(inactiveLockTime = PinCodeInactiveTime.OneMinute.timeInSec) }, "ann")
        assertEquals(null, secrets.flow.value.backgroundInstant)
        first.pause().stop()
        val stamp = secrets.flow.value.backgroundInstant
        assertNotNull("the stop stamps the secret", stamp)
        secrets.update { it.copy(backgroundInstant = stamp!!.minusSeconds(away)) }
        first.destroy()
        return launch().get()
    }

    @Test
    fun pastTheInactiveTimeTheStartOpensTheUnlockScreen() {
        val again = backgroundForThenStart(61)
        waitUntil("the unlock screen") { again.shown<UnlockSessionFragment>()?.view != null }
        assertTrue(synchronized(backend.state) { session.locked })
        // The lock's message for the account's interface tab: the inactive time's label.
        assertEquals(again.getString(R.string.pin_code_inactive_time_one_minute), component.accountDataSource.get().inactiveTimeUiMessage.value)
    }

    @Test
    fun underTheInactiveTimeTheStartOpensTheTeamsChat() {
        val again = backgroundForThenStart(0)
        waitUntil("the team's chat") { again.navController.currentDestination?.id == R.id.chat_fragment }
        assertFalse(synchronized(backend.state) { session.locked })
        assertEquals(null, component.accountDataSource.get().inactiveTimeUiMessage.value)
        assertEquals(null, component.secretStore.get().flow.value.backgroundInstant)
    }
}
