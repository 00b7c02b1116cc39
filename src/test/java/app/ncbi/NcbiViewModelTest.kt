package app.ncbi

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
import fr.syvator.app.domain.entities.ncbi.NcbiSearchFilter
import java.net.InetSocketAddress
import java.time.Duration
import java.util.Collections
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The NCBI literature search (J76) on the team's reference-data API (a local stub): the typed
 * text, once settled, is searched with the chosen sort; a filter change searches again; a failed
 * search shows its error; a cleared text clears the results without a call.
 */
@RunWith(RobolectricTestRunner::class)
class NcbiViewModelTest {

    private lateinit var server: HttpServer
    private lateinit var component: AppComponent2
    private val searches = Collections.synchronizedList(mutableListOf<String>())

    @Before
    fun start() {
        FakeAndroidKeyStore.install()
        AppComponent2.plainDatabase = true
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/ncbi/search/") { exchange ->
            val search = "${exchange.requestURI.path.removePrefix("/ncbi/search/").trimEnd('/')} ${exchange.requestURI.query}"
            searches += search
            if (search.startsWith("fail")) reply(exchange, 500, """{"error":"NCBI unavailable"}""")
            else reply(exchange, 200, """[{"title":"Aspirin and the heart","authors":[{"firstname":"Ann","lastname":"Lee"}],"id":"123"}]""")
        }
        server.start()
        val url = "http://127.0.0.1:${server.address.port}/"
        Environment.baseUrlOverride = url
        component = ApplicationProvider.getApplicationContext<PandaLabApp>().generatedComponent() as AppComponent2
        component.teamApiStore.get()["t"] = ServiceRegistry(component.retrofitProvider.get(), url.toHttpUrl(), null)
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

    /** Hands text edits on and lets the main looper's clock run (the search waits for the text to settle). */
    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            Snapshot.sendApplyNotifications()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
        assertTrue("timed out: $searches", condition())
    }

    @Test
    fun theSettledTextIsSearchedWithTheChosenSortAndAFailureIsShown() {
        val viewModel = ViewModelComponent(component, null, SavedStateHandle(mapOf("team" to "t")), null)
            .hiltViewModelMap[NcbiViewModel::class.java]!!.get() as NcbiViewModel
        val state = { viewModel.uiStates.value }

        state().search.value = TextFieldValue("aspirin ")
        waitFor { state().searchResult.isNotEmpty() && !state().loading }
        assertEquals(listOf("123"), state().searchResult.map { it.id })
        assertEquals(listOf("aspirin sort=relevance"), searches)

        viewModel.process(SearchEvent.OnFilterChange(NcbiSearchFilter.Date))
        waitFor { searches.size == 2 && !state().loading }
        assertEquals("aspirin sort=PublicationDate", searches[1])

        state().search.value = TextFieldValue("fail")
        waitFor { viewModel.resultState.value != null && !state().loading }
        assertEquals("ncbi-search-error", viewModel.resultState.value!!.tag)

        state().search.value = TextFieldValue("  ")
        waitFor { state().searchResult.isEmpty() }
        assertEquals(3, searches.size)
    }
}
