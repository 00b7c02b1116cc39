package fr.syvator.app.ui.videoconferencing.details

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent2
import app.di2.ViewModelComponent
import app.networking.ServiceRegistry
import app.storage.Environment
import app.testing.FakeAndroidKeyStore
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import fr.syvator.app.PandaLabApp
import java.net.InetSocketAddress
import java.time.Duration
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A conference's details (J79), opened on the team's conference API (a local stub). */
@RunWith(RobolectricTestRunner::class)
class VideoConferencingDetailsTest {

    private lateinit var server: HttpServer
    private lateinit var component: AppComponent2

    @Before
    fun start() {
        FakeAndroidKeyStore.install()
        AppComponent2.plainDatabase = true
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            if (exchange.requestURI.path == "/conference/vc1/") {
                reply(exchange, 200, """{"code":"ABC123","date":"2026-01-02T10:00:00Z","invitations":[],"isArchived":false,"members":["me"],
                    |"slug":"vc1","status":"20-scheduled","teleconsult":false,"title":"Staff","token":"tok","user":"me"}""".trimMargin())
            } else {
                reply(exchange, 404, "{}")
            }
        }
        server.start()
        val url = "http://127.0.0.1:${server.address.port}/"
        Environment.baseUrlOverride = url
        component = ApplicationProvider.getApplicationContext<PandaLabApp>().generatedComponent() as AppComponent2
        component.teamApiStore.get()["t"] = ServiceRegistry(component.retrofitProvider.get(), url.toHttpUrl(), null)
        component.userSlugStore.get().put("t", "me")
    }

    private fun reply(exchange: HttpExchange, status: Int, body: String) {
        val bytes = body.toByteArray()
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    @After
    fun stop() {
        server.stop(0)
        Environment.baseUrlOverride = null
    }

    @Test
    fun openingAConferenceLoadsAndShowsItsDetails() {
        val viewModel = ViewModelComponent(component, null, SavedStateHandle(mapOf("team" to "t", "id" to "vc1")), null)
            .hiltViewModelMap[VideoConferencingDetailsViewModel::class.java]!!.get() as VideoConferencingDetailsViewModel
        val deadline = System.currentTimeMillis() + 10_000
        while ((viewModel.detailsState.value.conference == null || viewModel.detailsState.value.initLoading) &&
            System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
        // The load's own end runs on the main thread after the conference reached the store.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        val state = viewModel.detailsState.value
        assertTrue(state.conference != null && !state.initLoading)
        assertEquals("Staff", state.conference!!.title)
        assertEquals("ABC123" to "tok", state.runningInfo!!.let { it.code to it.moderationToken })
    }
}
