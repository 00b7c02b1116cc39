package fr.syvator.app.ui

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent2
import app.storage.Environment
import app.testing.ComposeMainDispatcher
import app.testing.FakeAndroidKeyStore
import com.sun.net.httpserver.HttpServer
import fr.syvator.app.PandaLabApp
import fr.syvator.app.R
import java.net.InetSocketAddress
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The start: the manifest's Application and launcher activity, with no session. The app syncs its
 * auth state with the backend (here a stub on this machine that knows no account) and then shows
 * the sign-in screen.
 */
@RunWith(RobolectricTestRunner::class)
class MainActivityStartTest {

    private lateinit var server: HttpServer
    private var syncCalls = 0

    @Before
    fun start() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/session/auth/sync/") { exchange ->
            syncCalls++
            val body = """{"account":null,"announcements":[],"certifications":{"teams":[]},"externalAuth":null,
                |"ssoProviders":[],"lockedSessions":[],"wsUrl":""}""".trimMargin().toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        Environment.baseUrlOverride = "http://127.0.0.1:${server.address.port}/"
        FakeAndroidKeyStore.install()
        AppComponent2.plainDatabase = true
        ComposeMainDispatcher.reset()
    }

    @After
    fun stop() {
        server.stop(0)
        Environment.baseUrlOverride = null
    }

    @Test
    fun withNoSessionTheAppSyncsThenShowsTheSignInScreen() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        assertTrue(app is PandaLabApp)
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        // The graph starts at the auth sync; the sync runs on background threads and its navigation
        // lands on the main looper.
        val deadline = System.currentTimeMillis() + 20_000
        while (activity.navController.currentDestination?.id != R.id.auth_fragment &&
            System.currentTimeMillis() < deadline
        ) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(1, syncCalls)
        assertEquals(R.id.auth_fragment, activity.navController.currentDestination?.id)
    }
}
