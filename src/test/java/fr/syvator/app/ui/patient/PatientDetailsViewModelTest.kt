package fr.syvator.app.ui.patient

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent2
import app.di2.ViewModelComponent
import app.networking.ServiceRegistry
import app.storage.Environment
import app.testing.FakeAndroidKeyStore
import app.ui.patient.PatientDetailsTab
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import fr.syvator.app.PandaLabApp
import fr.syvator.app.domain.entities.patient.PatientType
import java.net.InetSocketAddress
import java.util.Collections
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.launch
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
 * A generic patient's record (J64) from the team's patient API on a local stub: the patient, its
 * entities, its conversations (searched by the patient's name), the tabs and actions the user's
 * rights allow, a failed load offering a retry, and the archive closing the record.
 */
@RunWith(RobolectricTestRunner::class)
class PatientDetailsViewModelTest {

    private lateinit var server: HttpServer
    private lateinit var component: AppComponent2
    private val calls = Collections.synchronizedList(mutableListOf<String>())

    @Volatile
    private var patientStatus = 200

    private fun patient(archived: Boolean) =
        """{"slug":"p1","lastname":"Martin","firstname":"Anne","doctors":["d1"],"entities":["e1"],"isArchived":$archived}"""

    @Before
    fun start() {
        FakeAndroidKeyStore.install()
        AppComponent2.plainDatabase = true
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            val path = exchange.requestURI.path
            val body = exchange.requestBody.readBytes().decodeToString()
            calls += "${exchange.requestMethod} $path $body".trim()
            when (path) {
                "/patient/generic/p1/" -> reply(exchange, patientStatus, if (patientStatus == 200) patient(false) else """{"error":"down"}""")
                "/patient/generic/p1/archive/" -> reply(exchange, 200, patient(true))
                "/user/ensure/" -> reply(exchange, 200, """[{"slug":"me","nickname":"dr","lastname":"Durand","firstname":"Paul",
                    |"profession":"medecin","rights":["patient-document","patient-edition","member"],"status":"10-active"}]""".trimMargin())
                "/directory-entity/ensure/" -> reply(exchange, 200,
                    """[{"slug":"e1","name":"Cardiology","topEntity":null,"isArchived":false,"topEntities":[],"botEntities":[]}]""")
                "/chan/search/list/" -> reply(exchange, 200, """{"results":[{"slug":"c1","name":"Martin Anne","isMember":true,
                    |"isModerator":false,"isRequested":false,"moderators":[],"members":["me"],"invitations":[],"isPublic":false,
                    |"isHidden":false,"created":"2026-01-02T10:00:00.000Z"}],"page":1,"nbPerPage":20,"total":1,"nbPages":1}""".trimMargin())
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
        assertTrue("timed out: $calls", condition())
    }

    /** The record as the details fragment's arguments open it. */
    private fun record() = ViewModelComponent(
        component, null, SavedStateHandle(mapOf("team" to "t", "patientSlug" to "p1", "patientType" to PatientType.Generic)), null,
    ).hiltViewModelMap[PatientDetailsViewModel::class.java]!!.get() as PatientDetailsViewModel

    @Test
    fun theRecordShowsThePatientItsEntitiesAndConversationsAndTheArchiveClosesIt() {
        runBlocking { component.userRepository.get().loadUsers("t", listOf("me")) }
        val viewModel = record()
        val state = { viewModel.stateFlow.value }
        waitFor { state().patient != null && state().entities.isNotEmpty() && state().searchConversationDatasource.isNotEmpty() }

        assertEquals("Martin", state().patient!!.lastname)
        assertEquals("Cardiology", state().entities["e1"]?.name)
        assertEquals(listOf("c1"), state().searchConversationDatasource.map { it.slug })
        assertTrue(calls.single { it.startsWith("POST /chan/search/list/") }.let { "\"name\":\"MARTIN Anne\"" in it })
        // "patient-document" gives the documents tab, "patient-edition" the edit button; no document
        // creation nor conversation creation without their rights.
        waitFor { state().canEditPatient }
        assertEquals(listOf(PatientDetailsTab.Details, PatientDetailsTab.Document), state().tabs.toList())
        assertEquals(false, state().canAddDocument)
        assertEquals(false, state().canCreateChan)

        // The screen collects the effects on the main thread, as the fragment does.
        val effects = Collections.synchronizedList(mutableListOf<PatientBackEvent>())
        viewModel.viewModelScope.launch { viewModel.effectFlow.collect { effects += it } }
        viewModel.dispatch(PatientCommand.ArchivePatient)
        waitFor { effects.isNotEmpty() }
        assertEquals(listOf(PatientBackEvent.PopBackStack), effects)
        assertTrue(calls.any { it.startsWith("PUT /patient/generic/p1/archive/") })
    }

    @Test
    fun aFailedLoadOffersARetryThatLoadsThePatient() {
        patientStatus = 500
        val viewModel = record()
        waitFor { viewModel.searchState.value != null }
        assertEquals("retry-load-patient", viewModel.searchState.value!!.tag)
        assertTrue(viewModel.stateFlow.value.patientLoadingState.error != null)
        assertEquals(null, viewModel.stateFlow.value.patient)

        patientStatus = 200
        viewModel.process(PatientDetailsAction.LoadPatient)
        waitFor { viewModel.stateFlow.value.patient != null }
        assertEquals(null, viewModel.stateFlow.value.patientLoadingState.error)
    }
}
