package patient.survey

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
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import fr.syvator.app.PandaLabApp
import fr.syvator.app.domain.entities.Config
import fr.syvator.app.domain.entities.form.FieldType
import fr.syvator.app.domain.entities.form.StatementType
import fr.syvator.app.domain.entities.form.StatementTypeAdapter
import fr.syvator.app.store.TeamStoreKey
import fr.syvator.app.ui.patient.survey.CreateSurveyResult
import io.github.brarotro.kotoseform.fields.ButtonField
import io.github.brarotro.kotoseform.fields.DropDownField
import io.github.brarotro.kotoseform.fields.SwitchField
import java.net.InetSocketAddress
import java.util.Collections
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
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
 * Creating and sending a survey to a survey patient (J68): the form offers the team's survey
 * templates of the patient's type, sends by e-mail when the module says so and the patient can
 * be reached, posts the creation, and reports a refused one.
 */
@RunWith(RobolectricTestRunner::class)
class PatientSurveyAddSurveyFormViewModelTest {

    private lateinit var server: HttpServer
    private lateinit var component: AppComponent2
    private val created = Collections.synchronizedList(mutableListOf<String>())

    @Volatile
    private var createStatus = 201

    private val patient = """{"slug":"p1","lastname":"Martin","firstname":"Anne","email":"anne@example.org","doctors":[],
        |"entities":[],"patientType":"partner-urgence-med"}""".trimMargin()

    @Before
    fun start() {
        FakeAndroidKeyStore.install()
        AppComponent2.plainDatabase = true
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            when (exchange.requestURI.path) {
                "/patient/survey-generic/p1/" -> reply(exchange, 200, patient)
                "/patient/survey-generic/module/definitions/" ->
                    reply(exchange, 200, """{"partner-urgence-med":{"moduleOptions":{"sendEmail":true}}}""")
                "/survey/create/p1/" -> {
                    created += exchange.requestBody.readBytes().decodeToString()
                    reply(exchange, createStatus, if (createStatus != 201) """{"error":"refused"}""" else
                        """{"survey":{"code":"C1","patient":"p1","patientObject":$patient,"slug":"sv1","created":"2026-01-02T10:00:00Z",
                        |"answers":{},"isComplete":false,"score":[],"isConsent":false},"surveyTemplate":null}""".trimMargin())
                }
                else -> reply(exchange, 404, "{}")
            }
        }
        server.start()
        val url = "http://127.0.0.1:${server.address.port}/"
        Environment.baseUrlOverride = url
        component = ApplicationProvider.getApplicationContext<PandaLabApp>().generatedComponent() as AppComponent2
        component.teamApiStore.get()["t"] = ServiceRegistry(component.retrofitProvider.get(), url.toHttpUrl(), null)
        // The team's session config: two templates for emergency patients, one for another type.
        // Read as the team's services read forms (their statement adapter).
        val moshi = component.retrofitProvider.get().builder.build()
        val configs = moshi.newBuilder().add(FieldType.Adapter).add(StatementType::class.java, StatementTypeAdapter(moshi))
            .addLast(KotlinJsonAdapterFactory()).build()
        component.configStore.get()["t"] = configs.adapter(Config::class.java).fromJson(
            """{"limitFileSizeMb":10,"services":[],"chanModules":[],"cdnToken":"x","public":false,"patientDocumentTypes":[],
            |"chanOptions":{"defaultOnlyAdminCanSendMessages":{},"canCreate":[],"defaultType":"private",
            |"admin":{"defaultOnlyAdminCanSendMessages":{},"canCreate":[],"defaultType":"private"}},
            |"patientSurveyTemplates":[
            |{"remotelyEditable":true,"slug":"sam-1","title":"SAM","patientType":["partner-urgence-med"]},
            |{"remotelyEditable":null,"slug":"icl-1","title":"ICL","patientType":["partner-icl"]},
            |{"remotelyEditable":true,"slug":"sam-2","title":"SAM 2","patientType":["partner-urgence-med"]}]}""".trimMargin()
        )!!
        // The survey patient, as its details screen has loaded it.
        runBlocking { component.patientSurveyRepository.get().loadPatientSurvey(TeamStoreKey("t", "p1")) }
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
        assertTrue("timed out", condition())
    }

    /** The form as the survey details open it for the patient p1, with the next survey [next] preselected. */
    private fun form(next: String?): Pair<PatientSurveyAddSurveyFormViewModel, List<CreateSurveyResult>> {
        val args = SavedStateHandle(mapOf("team" to "t", "patient" to "p1", "survey" to "partner-urgence-med", "nextSurveySlug" to next))
        val viewModel = ViewModelComponent(component, null, args, null)
            .hiltViewModelMap[PatientSurveyAddSurveyFormViewModel::class.java]!!.get() as PatientSurveyAddSurveyFormViewModel
        val results = Collections.synchronizedList(mutableListOf<CreateSurveyResult>())
        viewModel.viewModelScope.launch { viewModel.formStoreFlow.collect { results += it } }
        waitFor { viewModel.formDataState.value.moduleDefinition != null && viewModel.formDataState.value.patient != null }
        return viewModel to results
    }

    @Suppress("UNCHECKED_CAST")
    private val PatientSurveyAddSurveyFormViewModel.survey get() = form.getFieldByTag("available-survey") as DropDownField<String>
    private val PatientSurveyAddSurveyFormViewModel.send get() = form.getFieldByTag("send-survey-to-patient") as SwitchField

    @Test
    fun theNextSurveyIsPreselectedSentByEmailAndCreated() {
        val (viewModel, results) = form("sam-2")
        assertEquals(listOf("sam-1", "sam-2"), viewModel.survey.possibleValues.map { it.value })
        assertEquals("sam-2", viewModel.survey.value)
        assertEquals(true, viewModel.send.value)
        assertEquals(true, viewModel.send.isEnabledState.value)

        (viewModel.form.getFieldByTag("create-survey-button") as ButtonField).onClick()
        waitFor { results.isNotEmpty() }
        val request = JSONObject(created.single())
        assertEquals("sam-2" to "partner-urgence-med", request.getString("template") to request.getString("patientType"))
        assertTrue(request.getBoolean("sendEmail"))
        assertEquals("sv1", (results.single() as CreateSurveyResult.OnCreateSurveySuccess).surveyDatas.survey.slug)
    }

    @Test
    fun withoutANextSurveyTheFirstIsPickedAndARefusedCreationIsReported() {
        createStatus = 400
        val (viewModel, results) = form(null)
        assertEquals("sam-1", viewModel.survey.value)

        (viewModel.form.getFieldByTag("create-survey-button") as ButtonField).onClick()
        waitFor { results.isNotEmpty() }
        assertEquals(1, created.size)
        assertEquals(listOf(CreateSurveyResult.OnCreateSurveyFailure), results)
    }
}
