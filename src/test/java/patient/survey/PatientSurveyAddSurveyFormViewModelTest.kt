package patient.survey

import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent2
import app.repository.apiCreatePatientSurvey
import app.testing.StandInBackend
import app.testing.StubBackendSignedin.Companion.waitUntil
import fr.syvator.app.PandaLabApp
import fr.syvator.app.store.TeamStoreKey
import fr.syvator.app.ui.patient.survey.CreateSurveyResult
import io.github.brarotro.kotoseform.fields.ButtonField
import io.github.brarotro.kotoseform.fields.DropDownField
import io.github.brarotro.kotoseform.fields.SwitchField
import java.util.Collections
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.Backend

/**
 * Creating and sending a survey to a survey patient (J68) against the stand-in backend, as the
 * seed's `ann` in `cardio`: the form offers the team's survey templates of the patient's type (the
 * team session's config, from stubs/backend/surveys.json), sends by e-mail when the module says so
 * and the patient can be reached, creates the survey (its code e-mailed to the patient), and
 * reports a refused creation (the patient deleted meanwhile).
 */
@RunWith(RobolectricTestRunner::class)
class PatientSurveyAddSurveyFormViewModelTest {

    private lateinit var backend: Backend
    private val component get() = ApplicationProvider.getApplicationContext<PandaLabApp>().generatedComponent() as AppComponent2
    private lateinit var patient: String

    @Before
    fun start() {
        backend = StandInBackend.start()
        StandInBackend.signInAndSyncAuth(backend, "ann", "cardio")
        // The survey patient, created with the new survey patient form's answers, as its details screen has loaded it.
        patient = runBlocking {
            apiCreatePatientSurvey(component.patientSurveyRepository.get(), "cardio",
                """{"patientType":"partner-urgence-med","lastname":"Martin","firstname":"Anne","email":"anne@example.org"}"""
                    .toRequestBody("application/json".toMediaType())).slug
        }
        runBlocking { component.patientSurveyRepository.get().loadPatientSurvey(TeamStoreKey("cardio", patient)) }
    }

    @After
    fun stop() = StandInBackend.stop(backend)

    /** The form as the survey details open it for the patient, with the next survey [next] preselected. */
    private fun form(next: String?): Pair<PatientSurveyAddSurveyFormViewModel, List<CreateSurveyResult>> {
        val viewModel = StandInBackend.viewModel(PatientSurveyAddSurveyFormViewModel::class.java, mapOf("team" to "cardio", "patient" to patient,
            "survey" to "partner-urgence-med", "nextSurveySlug" to next))
        val results = Collections.synchronizedList(mutableListOf<CreateSurveyResult>())
        viewModel.viewModelScope.launch { viewModel.formStoreFlow.collect { results += it } }
        waitUntil("viewModel.formDataState.value.moduleDefinition != null && viewModel.formDataState.value.patient != null") { viewModel.formDataState.value.moduleDefinition != null && viewModel.formDataState.value.patient != null }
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
        waitUntil("results.isNotEmpty()") { results.isNotEmpty() }
        val survey = (results.single() as CreateSurveyResult.OnCreateSurveySuccess).surveyDatas.survey
        val kept = backend.state.clinical.of("cardio").surveys.getValue(survey.slug)
        assertEquals("sam-2" to patient, kept["template"] to kept["patient"])
        assertEquals(listOf("anne@example.org: survey code ${survey.code}"), backend.state.outbox.toList())
    }

    @Test
    fun withoutANextSurveyTheFirstIsPickedAndARefusedCreationIsReported() {
        val (viewModel, results) = form(null)
        assertEquals("sam-1", viewModel.survey.value)

        // Another member deletes the patient meanwhile.
        synchronized(backend.state) { backend.state.clinical.of("cardio").surveyPatients.remove(patient) }
        (viewModel.form.getFieldByTag("create-survey-button") as ButtonField).onClick()
        waitUntil("results.isNotEmpty()") { results.isNotEmpty() }
        assertEquals(listOf(CreateSurveyResult.OnCreateSurveyFailure), results)
        assertTrue(backend.state.clinical.of("cardio").surveys.isEmpty())
    }

    @Test
    fun aTeamWithoutSurveyTemplatesOpensTheFormWithNothingSelected() {
        synchronized(backend.state) { backend.state.configParts["patientSurveyTemplates"] = { _ -> emptyList<Any>() } }
        runBlocking {
            component.sessionRepository.get().syncAuth()
            component.patientSurveyRepository.get().loadPatientSurvey(TeamStoreKey("cardio", patient))
        }
        waitUntil("the team's new session") { component.teamSessionStore.get().getConfig("cardio")?.patientSurveyTemplates?.isEmpty() == true }
        val (viewModel, _) = form(null)
        assertEquals(emptyList<String>(), viewModel.survey.possibleValues.map { it.value })
        assertEquals(null, viewModel.survey.value)
    }
}
