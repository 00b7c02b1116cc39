package fr.syvator.app

import app.testing.SignInScreen
import app.testing.StandInBackend
import app.testing.StubBackendSignedin.Companion.waitUntil
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.backend.Backend

/**
 * The balancer socket across the background: the sign-in screen opens it, the sign-in opens ann's team; the app
 * sent to the background (its one activity stopped: PandaLabApp sends AppEvent.OnAppPaused) closes it at the
 * stand-in backend, and the app brought back (started again: AppEvent.OnAppResumed) opens it again, as ann's.
 */
@RunWith(RobolectricTestRunner::class)
class BackgroundSocketTest {

    private lateinit var backend: Backend

    @Before
    fun start() {
        backend = StandInBackend.start()
    }

    @After
    fun stop() = StandInBackend.stop(backend)

    @Test
    fun thePauseClosesTheBalancerSocketAndTheResumeOpensItAgain() {
        val app = androidx.test.core.app.ApplicationProvider.getApplicationContext<PandaLabApp>()
        val controller = Robolectric.buildActivity(fr.syvator.app.ui.MainActivity::class.java,
            app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()
        val activity = controller.get()
        SignInScreen.waitForIdentifier(activity)
        SignInScreen.identify(activity, "ann@example.org")
        waitUntil("the balancer socket") { backend.sockets.balancerConnections().any { it.authenticated } }
        SignInScreen.enterPassword(activity, backend.state.accounts.getValue("ann").password)
        waitUntil("the team") { activity.navController.currentDestination?.id == R.id.chat_fragment }

        controller.pause().stop()
        waitUntil("the balancer socket closed") { backend.sockets.balancerConnections().isEmpty() }

        controller.start().resume()
        waitUntil("ann's balancer socket again") { backend.sockets.balancerConnections("ann").any { it.authenticated } }
    }
}
