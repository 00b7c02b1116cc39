package fr.syvator.app.ui.vidal

import android.os.Looper
import androidx.compose.runtime.snapshots.Snapshot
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
 * The Vidal indications browser (J75) on the team's reference-data API (a local stub): a group's
 * indications page by page, and a drug's documents, whose failed load a retry loads again.
 */
@RunWith(RobolectricTestRunner::class)
class VidalIndicationTest {

    private lateinit var server: HttpServer
    private lateinit var component: AppComponent2
    private val pages = Collections.synchronizedList(mutableListOf<String>())

    @Volatile
    private var drugStatus = 500

    @Before
    fun start() {
        FakeAndroidKeyStore.install()
        AppComponent2.plainDatabase = true
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            when (exchange.requestURI.path) {
                "/vidal/indication-group/7/indication/list/" -> {
                    val page = Regex("\"page\":(\\d+)").find(exchange.requestBody.readBytes().decodeToString())!!.groupValues[1]
                    pages += page
                    reply(exchange, 200, """{"results":[{"category":"indication","id":${page}0,"title":"Indication $page"}],
                        |"page":$page,"nbPerPage":1,"total":2,"nbPages":2}""".trimMargin())
                }
                "/vidal/drug/product/42/" -> reply(exchange, drugStatus, if (drugStatus == 200)
                    """{"product":{"id":42},"documents":{"dci":"/dci/42","mono":null,"smrAsmr":"/smr/42"}}""" else """{"error":"down"}""")
                else -> reply(exchange, 404, "{}")
            }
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

    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            Snapshot.sendApplyNotifications()
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue("timed out", condition())
    }

    private fun viewModels(vararg args: Pair<String, Any>) = ViewModelComponent(component, null, SavedStateHandle(mapOf(*args)), null)

    @Test
    fun aGroupsIndicationsLoadPageByPage() {
        val viewModel = viewModels("team" to "t", "title" to "Cardiology", "groupId" to 7, "indicationId" to 3)
            .hiltViewModelMap[VidalIndicationSublistViewModel::class.java]!!.get() as VidalIndicationSublistViewModel
        waitFor { viewModel.state.value.groupDatasource.isNotEmpty() }
        assertTrue(viewModel.state.value.hasNextPage)

        viewModel.process(VidalPagingEvent.LoadNextPage)
        waitFor { viewModel.state.value.groupDatasource.size == 2 }
        assertEquals(listOf("Indication 1", "Indication 2"), viewModel.state.value.groupDatasource.map { it.title })
        assertEquals(false, viewModel.state.value.hasNextPage)
        assertEquals(listOf("1", "2"), pages)
    }

    @Test
    fun aDrugsDocumentsShowAfterARetry() {
        val viewModel = viewModels("team" to "t", "id" to 42, "category" to "product")
            .hiltViewModelMap[VidalIndicationViewModel::class.java]!!.get() as VidalIndicationViewModel
        waitFor { viewModel.uiStateFlow.value.error != null }
        assertEquals(false, viewModel.uiStateFlow.value.isLoading)

        drugStatus = 200
        viewModel.dispatch(VidalUiEvent.RetryLoad)
        waitFor { viewModel.uiStateFlow.value.drug != null }
        assertEquals(null, viewModel.uiStateFlow.value.error)
        assertEquals(
            listOf(VidalDrugUiState.DocumentType.DCI to "/dci/42", VidalDrugUiState.DocumentType.SMR_ASMR to "/smr/42"),
            viewModel.uiStateFlow.value.documents.map { it.type to it.path },
        )
    }
}
