package app.exchange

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
import fr.syvator.app.ui.exchange.chat.ExchangeChatPayload
import java.net.InetSocketAddress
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
 * An exchange's details beside its conversation (J62): the exchange, its service and the service's
 * exchange form load from the team's exchange API (a local stub); a failed load shows its error
 * and a reload loads the details.
 */
@RunWith(RobolectricTestRunner::class)
class ExchangeDetailsViewModelTest {

    private lateinit var server: HttpServer
    private lateinit var component: AppComponent2

    @Volatile
    private var exchangeStatus = 500

    @Before
    fun start() {
        FakeAndroidKeyStore.install()
        AppComponent2.plainDatabase = true
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            when (exchange.requestURI.path) {
                "/chan/module/exchange/c1/" -> reply(exchange, exchangeStatus, if (exchangeStatus != 200) """{"error":"Exchange unavailable"}""" else
                    """{"slug":"e1","chan":"c1","subChan":"c2","sender":"u1","service":"s1","subject":"Avis",
                    |"created":"2026-01-02T10:00:00.000Z","nextStep":[],"isArchived":false}""".trimMargin())
                "/module/exchange/service/detail/s1/" -> reply(exchange, 200, """{"slug":"s1","name":"Cardiology advice","assistants":[],
                    |"doctors":["d1"],"doctorMandatory":false,"isArchived":false,"exchangeTypes":["avis"]}""".trimMargin())
                "/module/exchange/forms/" -> reply(exchange, 200, """{"avis":{"slug":"avis","label":"Avis","creationForm":[],"conclusionForm":[]}}""")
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
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue("timed out: $uiStateText", condition())
    }

    private var uiStateText = ""

    @Test
    fun aFailedLoadShowsItsErrorAndAReloadLoadsTheDetails() {
        val payload = ExchangeChatPayload("t", "c1", "c2", ExchangeChatPayload.Chan.TOP, null)
        val viewModel = ViewModelComponent(component, null, SavedStateHandle(mapOf("payload" to payload)), null)
            .hiltViewModelMap[ExchangeDetailsViewModel::class.java]!!.get() as ExchangeDetailsViewModel
        val state = { viewModel.uiState.value.also { uiStateText = it.toString() } }

        waitFor { !state().loading }
        assertEquals("Exchange unavailable", state().loadingError)

        exchangeStatus = 200
        viewModel.dispatch(ArchiveAction.Load)
        waitFor { !state().loading && state().loadingError == null && viewModel.exchangeForm != null }
        assertEquals("s1", viewModel.exchangeService!!.slug)
        assertEquals(false, state().isArchived)
        assertEquals(listOf<String>(), viewModel.getConclusionFieldSlugs())
    }
}
