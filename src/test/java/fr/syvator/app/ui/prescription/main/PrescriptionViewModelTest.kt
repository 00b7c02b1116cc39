package fr.syvator.app.ui.prescription.main

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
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
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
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
 * A prescription (J71): the document of a series loads for the current user, moves to the next of
 * its series, asks the form's checks before generating, renews into a new document; a failed load
 * shows its error and a retry loads it.
 */
@RunWith(RobolectricTestRunner::class)
class PrescriptionViewModelTest {

    private lateinit var server: HttpServer
    private lateinit var component: AppComponent2
    private val calls = Collections.synchronizedList(mutableListOf<String>())

    @Volatile
    private var documentStatus = 200

    private fun document(slug: String) = """{"slug":"$slug","template":"ordonnance","series":["d0","d1","d2"],"doctor":null,
        |"name":"Rx","fields":{},"created":"2026-01-02T10:00:00Z","lastUpdate":"2026-01-02T10:00:00Z","isArchived":false}""".trimMargin()

    @Before
    fun start() {
        FakeAndroidKeyStore.install()
        AppComponent2.plainDatabase = true
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            calls += "${exchange.requestMethod} ${exchange.requestURI.path}"
            when (exchange.requestURI.path) {
                "/prescription/document/d1/" -> reply(exchange, documentStatus, if (documentStatus == 200) document("d1") else """{"error":"Document unavailable"}""")
                "/prescription/document/d1/renew/" -> reply(exchange, 200, document("d3"))
                "/user/ensure/" -> reply(exchange, 200, """[{"slug":"me","nickname":"dr","lastname":"Durand","firstname":"Paul",
                    |"profession":"medecin","rights":["can-sign-prescriptions"],"status":"10-active"}]""".trimMargin())
                else -> reply(exchange, 404, "{}")
            }
        }
        server.start()
        val url = "http://127.0.0.1:${server.address.port}/"
        Environment.baseUrlOverride = url
        component = ApplicationProvider.getApplicationContext<PandaLabApp>().generatedComponent() as AppComponent2
        component.teamApiStore.get()["t"] = ServiceRegistry(component.retrofitProvider.get(), url.toHttpUrl(), null)
        component.userSlugStore.get().put("t", "me")
        runBlocking { component.userRepository.get().loadUsers("t", listOf("me")) }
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
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue("timed out: $calls", condition())
    }

    private class Screen(val viewModel: PrescriptionViewModel) {
        val navigation = Collections.synchronizedList(mutableListOf<PrescriptionNavigation>())
        val checks = Collections.synchronizedList(mutableListOf<PrescriptionEvent>())

        init {
            viewModel.viewModelScope.launch { for (event in viewModel.navigationEvents) navigation += event }
            viewModel.viewModelScope.launch { viewModel.checkFlow.collect { checks += it } }
        }
    }

    private fun open() = Screen(
        ViewModelComponent(component, null, SavedStateHandle(mapOf("team" to "t", "slug" to "d1")), null)
            .hiltViewModelMap[PrescriptionViewModel::class.java]!!.get() as PrescriptionViewModel
    )

    @Test
    fun theDocumentLoadsMovesInItsSeriesChecksBeforeGeneratingAndRenews() {
        val screen = open()
        val viewModel = screen.viewModel
        waitFor { viewModel.state.value.aggregated != null }
        val shown = viewModel.state.value.aggregated!!
        assertEquals("d1" to "me", shown.document.slug to shown.currentUser.slug)
        assertTrue(shown.canBeDoctor)
        assertEquals(false, viewModel.state.value.isLoading)

        viewModel.process(PrescriptionIntent.GoToNext)
        waitFor { screen.navigation.isNotEmpty() }
        assertEquals(PrescriptionNavigation.OpenDocument("t", "d2"), screen.navigation.last())
        assertEquals(2, viewModel.selectedSeries.value)

        viewModel.process(PrescriptionIntent.SignOrGeneratePrescription(generate = true, skipDialog = true))
        waitFor { screen.checks.isNotEmpty() }
        assertEquals(PrescriptionEvent.Check(canSignOrGenerate = true, checkSign = false, checkGenerate = true), screen.checks.single())

        assertTrue(viewModel.canRenew())
        viewModel.process(PrescriptionIntent.OnRenew(renewSeries = false))
        waitFor { screen.navigation.size == 2 }
        assertEquals(PrescriptionNavigation.OpenDocument("t", "d3"), screen.navigation.last())
        assertTrue(calls.contains("POST /prescription/document/d1/renew/"))
    }

    @Test
    fun aFailedLoadShowsItsErrorAndARetryLoadsTheDocument() {
        documentStatus = 500
        val viewModel = open().viewModel
        waitFor { viewModel.snackbarEvent.value != null }
        assertEquals("load_prescription_error", viewModel.snackbarEvent.value!!.tag)
        assertEquals(false, viewModel.state.value.isLoading)

        documentStatus = 200
        viewModel.retry(viewModel.prescriptionSlug)
        waitFor { viewModel.state.value.aggregated != null }
    }
}
