package fr.syvator.app.ui.prescription.selectdocuments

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
import fr.syvator.app.store.TeamStoreKey
import java.net.InetSocketAddress
import java.util.Collections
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
 * Selecting documents for a prescription (J72), its templates tab: the tab follows the doctor of
 * the prescription it adds to and has that doctor's user fetched. (The tab's template list itself
 * is not compiled.)
 */
@RunWith(RobolectricTestRunner::class)
class TemplateTabViewModelTest {

    private lateinit var server: HttpServer
    private lateinit var component: AppComponent2
    private val ensured = Collections.synchronizedList(mutableListOf<String>())

    @Before
    fun start() {
        FakeAndroidKeyStore.install()
        AppComponent2.plainDatabase = true
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            when (exchange.requestURI.path) {
                "/prescription/document/d1/" -> reply(exchange, """{"slug":"d1","template":"ordonnance","series":["d1"],
                    |"doctor":"doc1","name":"Rx","fields":{},"created":"2026-01-02T10:00:00Z","lastUpdate":"2026-01-02T10:00:00Z",
                    |"isArchived":false}""".trimMargin())
                "/user/ensure/" -> {
                    ensured += exchange.requestBody.readBytes().decodeToString()
                    reply(exchange, """[{"slug":"doc1","nickname":"dr","lastname":"House","firstname":"Greg","profession":"medecin",
                        |"rights":["can-sign-prescriptions"],"status":"10-active"}]""".trimMargin())
                }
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
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue("timed out", condition())
    }

    @Test
    fun theTabFollowsTheDoctorOfThePrescriptionAndFetchesThatDoctor() {
        // The prescription being written, as its screen has loaded it.
        runBlocking { component.teamStoreProvider.get().fetchDocument("t", "d1") }
        val factory = ViewModelComponent(component, null, SavedStateHandle(), null)
            .hiltViewModelAssistedMap[TemplateTabViewModel::class.java] as TemplateTabViewModel.TemplateTabViewModelFactory
        val tab = factory.create("t", "d1")

        waitFor { tab.doctorState.value != null && component.userStore.get().userStore[TeamStoreKey("t", "doc1")] != null }
        assertEquals("doc1", tab.doctorState.value)
        assertTrue(ensured.single().contains("doc1"))
    }
}
