package app.ui.search

import android.os.Looper
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.snapshots.Snapshot
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent2
import app.di2.ViewModelComponent
import app.networking.ServiceRegistry
import app.storage.Environment
import app.testing.FakeAndroidKeyStore
import com.sun.net.httpserver.HttpServer
import fr.syvator.app.PandaLabApp
import fr.syvator.app.domain.entities.search.SearchListIdentifier
import java.net.InetSocketAddress
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A search list runs its request as soon as it is built: the team's page fills its rows; a failure offers a retry. */
@RunWith(RobolectricTestRunner::class)
class SearchListViewModelTest {

    private lateinit var server: HttpServer
    private val requests = mutableListOf<String>()
    private var status = 500
    private val savedUrl = Environment.baseUrlOverride

    @Before
    fun start() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/module/exchange/search/") { exchange ->
            synchronized(requests) { requests += exchange.requestMethod + " " + exchange.requestBody.readBytes().decodeToString() }
            val row = { slug: String ->
                """{"slug":"$slug","chan":"c-$slug","subChan":"s-$slug","sender":"u1","service":"s1","subject":"Avis",
                |"created":"2026-01-02T10:00:00.000Z","nextStep":[],"isArchived":false}""".trimMargin()
            }
            val body = (if (status == 200) """{"results":[${row("e1")},${row("e2")}],"page":1,"nbPerPage":2,"total":3,"nbPages":2}"""
            else """{"message":"down"}""").toByteArray()
            exchange.sendResponseHeaders(status, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        Environment.baseUrlOverride = "http://127.0.0.1:${server.address.port}/"
    }

    @After
    fun stop() {
        Environment.baseUrlOverride = savedUrl
        server.stop(0)
    }

    /** Runs the main looper and hands state writes on (as the app's UI does each frame) until [condition]. */
    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            Snapshot.sendApplyNotifications()
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue("timed out", condition())
    }

    @Test
    fun theExchangeListSearchesAtOnceAndItsRetryFillsTheRowsOfThePage() {
        FakeAndroidKeyStore.install()
        AppComponent2.plainDatabase = true
        val component = ApplicationProvider.getApplicationContext<PandaLabApp>().generatedComponent() as AppComponent2
        // The team's services, as the app registers them when the team's session comes in.
        component.teamApiStore.get()["t"] =
            ServiceRegistry(component.retrofitProvider.get(), Environment.baseUrlOverride!!.toHttpUrl(), null)
        val factory = ViewModelComponent(component, null, SavedStateHandle(), null)
            .hiltViewModelAssistedMap[SearchListViewModel::class.java] as SearchListViewModel.Factory
        val vm = factory.create("t", null, null, SearchListIdentifier.Exchanges)

        // The failed search clears the loading flag and posts the retryable error; the list stays empty.
        waitFor { vm.pendingEventFlow.value != null && !vm.isRefreshing.value }
        val error = vm.pendingEventFlow.value!!
        assertEquals("search-api-error", error.tag)
        assertTrue(vm.items.value.isEmpty())

        status = 200
        vm.handleEvent(error, SnackbarResult.ActionPerformed)
        waitFor { vm.items.value.isNotEmpty() && !vm.isRefreshing.value }
        assertEquals(listOf("e1", "e2"), vm.items.value.map { (it as ListItem.ExchangeItem).exchange.slug })
        assertTrue(vm.hasMorePages.value)
        assertEquals(2, requests.size)
        assertTrue(requests.all { it.startsWith("POST ") })
    }
}
