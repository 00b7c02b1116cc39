package patient.survey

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
 * The follow-up surveys list (J67): the emergency survey type loads its template (the new survey
 * patient form's type) and lists the team's survey patients.
 */
@RunWith(RobolectricTestRunner::class)
class PatientSurveyViewModelTest {

    private lateinit var server: HttpServer
    private lateinit var component: AppComponent2

    @Before
    fun start() {
        FakeAndroidKeyStore.install()
        AppComponent2.plainDatabase = true
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            val path = exchange.requestURI.path
            when (path) {
                "/patient/survey-generic/template/partner-urgence-med/" ->
                    reply(exchange, """{"slug":"partner-urgence-med","version":"1","name":"Urgences","fields":[]}""")
                "/patient/survey-generic/search/" -> reply(exchange, """{"results":[{"slug":"s1","lastname":"Martin","firstname":"Anne",
                    |"doctors":[],"entities":[],"patientType":"partner-urgence-med"}],"page":1,"nbPerPage":20,"total":1,"nbPages":1}""".trimMargin())
                else -> exchange.sendResponseHeaders(404, -1)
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
        assertTrue("timed out", condition())
    }

    private fun viewModels(type: String) = ViewModelComponent(component, null, SavedStateHandle(mapOf("team" to "t", "type" to type)), null)

    @Test
    fun theEmergencyListLoadsItsTemplateAndListsTheSurveyPatients() {
        val viewModels = viewModels("partner-urgence-med")
        val viewModel = viewModels.hiltViewModelMap[PatientSurveyViewModel::class.java]!!.get() as PatientSurveyViewModel
        val factory = viewModels.hiltViewModelAssistedMap[SearchListViewModel::class.java] as SearchListViewModel.Factory
        val list = factory.create("t", null, null, SearchListIdentifier.PatientSurveyUrgenceMed)

        waitFor { viewModel.state.value.templateName != null && list.items.value.isNotEmpty() && !list.isRefreshing.value }
        assertEquals("partner-urgence-med", viewModel.state.value.templateName)
        val row = list.items.value.single() as ListItem.SurveyPatientGenericItem
        assertEquals("MARTIN Anne" to "s1", row.fullName to row.slug)
    }
}
