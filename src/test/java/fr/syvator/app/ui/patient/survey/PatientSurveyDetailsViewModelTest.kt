package fr.syvator.app.ui.patient.survey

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
import patient.survey.PatientSurveyTab
import patientform.PatientHeaderField

/**
 * A survey patient's details (J69): the patient's form, the tabs and the header's edit button as
 * the user's rights allow, and the deletion that leaves the screen once the server agrees.
 */
@RunWith(RobolectricTestRunner::class)
class PatientSurveyDetailsViewModelTest {

    private lateinit var server: HttpServer
    private lateinit var component: AppComponent2
    private val calls = Collections.synchronizedList(mutableListOf<String>())

    @Before
    fun start() {
        FakeAndroidKeyStore.install()
        AppComponent2.plainDatabase = true
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            calls += "${exchange.requestMethod} ${exchange.requestURI.path}"
            when (exchange.requestURI.path) {
                "/patient/survey-generic/p1/" -> reply(exchange, if (exchange.requestMethod == "DELETE") "{}" else
                    """{"slug":"p1","lastname":"Martin","firstname":"Anne","doctors":[],"entities":[],"patientType":"partner-sam"}""")
                "/user/ensure/" -> reply(exchange, """[{"slug":"me","nickname":"dr","lastname":"Durand","firstname":"Paul",
                    |"profession":"medecin","rights":["patient-document","patient-edition"],"status":"10-active"}]""".trimMargin())
                else -> { exchange.sendResponseHeaders(404, -1); exchange.close() }
            }
        }
        server.start()
        val url = "http://127.0.0.1:${server.address.port}/"
        Environment.baseUrlOverride = url
        component = ApplicationProvider.getApplicationContext<PandaLabApp>().generatedComponent() as AppComponent2
        component.teamApiStore.get()["t"] = ServiceRegistry(component.retrofitProvider.get(), url.toHttpUrl(), null)
        component.userSlugStore.get().put("t", "me")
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
    fun theRightsGiveTheDocumentsTabAndTheEditButtonAndTheDeletionLeavesTheScreen() {
        runBlocking { component.userRepository.get().loadUsers("t", listOf("me")) }
        val args = SavedStateHandle(mapOf("team" to "t", "patientSlug" to "p1", "surveyType" to "partner-sam"))
        val viewModel = ViewModelComponent(component, null, args, null)
            .hiltViewModelMap[PatientSurveyDetailsViewModel::class.java]!!.get() as PatientSurveyDetailsViewModel
        val left = Collections.synchronizedList(mutableListOf<Unit>())
        viewModel.viewModelScope.launch {
            launch { viewModel.load() }
            viewModel.events.collect { left += it }
        }
        val header = { viewModel.uiState.value.form.getFieldByTag("patient_header_field") as? PatientHeaderField }

        waitFor { header()?.value?.canEdit == true && PatientSurveyTab.Document in viewModel.uiState.value.tabs }
        assertEquals("MARTIN Anne", header()!!.value!!.name)
        assertEquals(setOf(PatientSurveyTab.Details, PatientSurveyTab.Survey, PatientSurveyTab.Document), viewModel.uiState.value.tabs)
        viewModel.process(SurveyDetailsAction.SelectTab(PatientSurveyTab.Document))
        waitFor { viewModel.uiState.value.currentTab == PatientSurveyTab.Document }

        viewModel.process(SurveyDetailsAction.ConfirmDialog)
        waitFor { left.isNotEmpty() }
        assertTrue(calls.contains("DELETE /patient/survey-generic/p1/"))
    }
}
