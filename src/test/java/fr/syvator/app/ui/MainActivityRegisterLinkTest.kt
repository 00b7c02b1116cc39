package fr.syvator.app.ui

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent2
import app.forms2.RegisterContractInput
import app.storage.Environment
import app.testing.ComposeMainDispatcher
import app.testing.FakeAndroidKeyStore
import com.sun.net.httpserver.HttpServer
import fr.syvator.app.ui.register.RegisterActivity
import java.net.InetSocketAddress
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity

/**
 * A registration link (a `register…` host, /{anything}/{team}/{code}) opened in the app: MainActivity
 * hands it on as the register modal, which starts the register flow (RegisterActivity) for that team
 * and code once the session is synced.
 */
@RunWith(RobolectricTestRunner::class)
class MainActivityRegisterLinkTest {

    private lateinit var server: HttpServer

    @Before
    fun start() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/session/auth/sync/") { exchange ->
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
    fun aRegisterLinkStartsTheRegisterFlowForItsTeamAndCode() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://register.syvator.test/join/cardio/c1"))
            .setPackage(ApplicationProvider.getApplicationContext<android.app.Application>().packageName)
        val activity = Robolectric.buildActivity(MainActivity::class.java, link).setup().get()
        val shadow = shadowOf(activity)
        var started: ShadowActivity.IntentForResult? = null
        val deadline = System.currentTimeMillis() + 20_000
        while (started == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(10)
            // The first start's onboarding comes first; the register flow follows it.
            generateSequence { shadow.nextStartedActivityForResult }
                .firstOrNull { it.intent.component?.className == RegisterActivity::class.java.name }
                ?.let { started = it }
        }
        val intent = checkNotNull(started) { "the register flow was not started" }.intent
        @Suppress("DEPRECATION")
        val input = intent.getParcelableExtra<RegisterContractInput>("input")!!
        assertEquals("cardio" to "c1", input.team to input.code)
    }
}
