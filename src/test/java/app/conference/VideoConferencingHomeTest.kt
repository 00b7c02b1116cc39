package app.conference

import android.os.Looper
import androidx.compose.runtime.snapshots.Snapshot
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent2
import app.di2.ViewModelComponent
import app.networking.ServiceRegistry
import app.storage.Environment
import app.testing.FakeAndroidKeyStore
import app.ui.search.ListItem
import app.ui.search.SearchListViewModel
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import fr.syvator.app.PandaLabApp
import fr.syvator.app.domain.entities.search.SearchListIdentifier
import java.net.InetSocketAddress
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
 * The video conferences home (J78): its two lists, the conferences and the recurrences, each
 * searched on the team's conference API (a local stub) for plain conferences (not
 * teleconsultations).
 */
@RunWith(RobolectricTestRunner::class)
class VideoConferencingHomeTest {

    private lateinit var server: HttpServer
    private lateinit var component: AppComponent2
    private val requests = Collections.synchronizedMap(mutableMapOf<String, String>())

    @Before
    fun start() {
        FakeAndroidKeyStore.install()
        AppComponent2.plainDatabase = true
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            val path = exchange.requestURI.path
            requests[path] = exchange.requestBody.readBytes().decodeToString()
            when (path) {
                "/conference/search/" -> reply(exchange, """{"results":[{"code":"ABC123","date":"2026-01-02T10:00:00Z","invitations":[],
                    |"isArchived":false,"members":["me"],"slug":"vc1","status":"20-scheduled","teleconsult":false,"title":"Staff",
                    |"user":"me"}],"page":1,"nbPerPage":20,"total":1,"nbPages":1}""".trimMargin())
                "/recurrence/search/" -> reply(exchange, """{"results":[{"slug":"r1","name":"Weekly staff","type":"conference",
                    |"typeOfRecurrence":"weekly","nextRecurrence":"2026-01-09T10:00:00Z"}],"page":1,"nbPerPage":20,"total":1,"nbPages":1}""".trimMargin())
                else -> { exchange.sendResponseHeaders(404, -1); exchange.close() }
            }
        }
        server.start()
        val url = "http://127.0.0.1:${server.address.port}/"
        Environment.baseUrlOverride = url
        component = ApplicationProvider.getApplicationContext<PandaLabApp>().generatedComponent() as AppComponent2
        component.teamApiStore.get()["t"] = ServiceRegistry(component.retrofitProvider.get(), url.toHttpUrl(), null)
    }

    private fun reply(exchange: HttpExchange, body: String) {
        val bytes = body.toByteArray()
        exchange.sendResponseHeaders(200, bytes.size.toLong())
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
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue("timed out: $requests", condition())
    }

    @Test
    fun theConferencesAndTheRecurrencesAreListed() {
        val viewModels = ViewModelComponent(component, null, SavedStateHandle(mapOf("team" to "t")), null)
        val factory = viewModels.hiltViewModelAssistedMap[SearchListViewModel::class.java] as SearchListViewModel.Factory
        val conferences = factory.create("t", null, null, SearchListIdentifier.VideoConferencing(isTeleconsultation = false))
        val recurrences = factory.create("t", null, null, SearchListIdentifier.VcRecurrence(isTeleconsultation = false))

        waitFor { conferences.items.value.isNotEmpty() && recurrences.items.value.isNotEmpty() }
        assertEquals("vc1", (conferences.items.value.single() as ListItem.VideoConferenceItem).source.slug)
        assertEquals("Weekly staff", (recurrences.items.value.single() as ListItem.VcRecurrenceItem).recurrence.name)
        assertEquals(false, JSONObject(requests.getValue("/conference/search/")).getJSONObject("filters").getBoolean("teleconsult"))
        assertEquals("conference", JSONObject(requests.getValue("/recurrence/search/")).getJSONObject("filters").getString("typeOfRecurrence"))
    }
}
