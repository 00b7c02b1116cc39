package fr.syvator.app.ui.videoconferencing.details

import android.os.Looper
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.text.input.TextFieldValue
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
import fr.syvator.app.ui.videoconferencing.VideoConferencingShareType
import fr.syvator.app.ui.videoconferencing.share.VCSFragmentArgs
import fr.syvator.app.ui.videoconferencing.share.VideoConferencingShareSearchViewModel
import java.net.InetSocketAddress
import java.time.Duration
import java.util.Collections
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A conference read only, and the search of the chats to share its link with (J80), on the team's
 * conference and chat APIs (a local stub).
 */
@RunWith(RobolectricTestRunner::class)
class VideoConferencingReadOnlyTest {

    private lateinit var server: HttpServer
    private lateinit var component: AppComponent2
    private val chanSearches = Collections.synchronizedList(mutableListOf<String>())

    @Volatile
    private var conferenceStatus = 500

    @Before
    fun start() {
        FakeAndroidKeyStore.install()
        AppComponent2.plainDatabase = true
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            when (exchange.requestURI.path) {
                "/conference/vc1/" -> reply(exchange, conferenceStatus, if (conferenceStatus != 200) """{"error":"down"}""" else
                    """{"code":"ABC123","date":"2026-01-02T10:00:00Z","invitations":[],"isArchived":false,"members":["me"],"slug":"vc1",
                    |"status":"10-running","teleconsult":false,"title":"Staff","token":"tok","user":"me"}""".trimMargin())
                "/chan/search/" -> {
                    chanSearches += exchange.requestBody.readBytes().decodeToString()
                    reply(exchange, 200, """{"results":[{"slug":"c1","name":"Cardio team","isMember":true,"isModerator":false,
                        |"isRequested":false,"moderators":[],"members":["me"],"invitations":[],"isPublic":false,"isHidden":false,
                        |"created":"2026-01-02T10:00:00.000Z"}]}""".trimMargin())
                }
                else -> reply(exchange, 404, "{}")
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

    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            Snapshot.sendApplyNotifications()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
        assertTrue("timed out", condition())
    }

    @Test
    fun aFailedLoadIsRetriedAndTheRunningConferenceShowsItsJoinCode() {
        val viewModel = ViewModelComponent(component, null, SavedStateHandle(mapOf("team" to "t", "id" to "vc1")), null)
            .hiltViewModelMap[VideoConferencingReadOnlyViewModel::class.java]!!.get() as VideoConferencingReadOnlyViewModel
        waitFor { !viewModel.state.value.loading }
        assertEquals(null, viewModel.state.value.conference)

        conferenceStatus = 200
        viewModel.dispatch(DetailsEvent.RetryLoadDetails)
        waitFor { viewModel.state.value.conference != null }
        assertEquals("Staff", viewModel.state.value.conference!!.title)
        assertEquals("ABC123" to "tok", viewModel.state.value.runningInfo!!.let { it.code to it.moderationToken })
    }

    @Test
    fun theChatsToShareWithAreSearchedWithTheTypedTextLeavingOutThoseAlreadyInvited() {
        val args = VCSFragmentArgs("t", "vc1", VideoConferencingShareType.PandalabGroup, listOf("c0"))
        val viewModel = ViewModelComponent(component, null, SavedStateHandle(mapOf("args" to args)), null)
            .hiltViewModelMap[VideoConferencingShareSearchViewModel::class.java]!!.get() as VideoConferencingShareSearchViewModel
        waitFor { viewModel.uiState.value.chans.isNotEmpty() }
        assertEquals(listOf("c1"), viewModel.uiState.value.chans.map { it.slug })

        viewModel.listState.value = TextFieldValue("cardio")
        waitFor { chanSearches.size == 2 && !viewModel.uiState.value.loading }
        val request = JSONObject(chanSearches[1])
        assertEquals("cardio", request.getString("query"))
        assertEquals("c0", request.getJSONArray("exclude").getString(0))
    }
}
