package fr.syvator.app.ui.emergency

import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent2
import app.navigation2.Destination
import app.testing.StandInBackend
import app.testing.StubBackendSignedin.Companion.launchSignedIn
import app.testing.StubBackendSignedin.Companion.waitUntil
import fr.syvator.app.PandaLabApp
import fr.syvator.app.R
import fr.syvator.app.ui.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import stubs.backend.Backend

/**
 * Emergency planning (J77): the router's Emergency destination opens the emergency home, whose web
 * view loads the page that the syvator.emergencyUrl setting names, with the device's user agent
 * (the stand-in backend, "ann" signed in to "cardio").
 */
@RunWith(RobolectricTestRunner::class)
class EmergencyHomeTest {

    private lateinit var backend: Backend

    @Before
    fun start() {
        backend = StandInBackend.start()
        StandInBackend.signIn(backend, "ann")
        System.setProperty("syvator.emergencyUrl", "${backend.baseUrl}cardio/emergency/")
        // Frames only as the clock moves (waitUntil moves it): the page's endless loading indicator
        // would otherwise keep the main looper busy forever.
        ShadowChoreographer.setPaused(true)
    }

    @After
    fun stop() {
        System.clearProperty("syvator.emergencyUrl")
        ShadowChoreographer.setPaused(false)
        StandInBackend.stop(backend)
    }

    @Test
    fun theEmergencyDestinationOpensThePlanningPage() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val activity = launchSignedIn()
        ((app as PandaLabApp).generatedComponent() as AppComponent2).router.get().navigateTo(Destination.Emergency("cardio"))
        waitUntil("the emergency home's web view") { activity.webView() != null }
        val webView = activity.webView()!!
        waitUntil("the page") { shadowOf(webView).lastLoadedUrl != null }
        assertEquals("${backend.baseUrl}cardio/emergency/", shadowOf(webView).lastLoadedUrl)
        assertEquals(true, webView.settings.javaScriptEnabled)
        assertEquals(true, webView.settings.userAgentString.startsWith("PandaLab/"))
    }

    private fun MainActivity.webView(): WebView? =
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.fragments.filterIsInstance<EmergencyHomeFragment>().lastOrNull()?.view?.find()

    private fun View.find(): WebView? = when (this) {
        is WebView -> this
        is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).find() }
        else -> null
    }
}
