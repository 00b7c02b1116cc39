/*
 * Tests PatientSurveyDetailsViewModel against StandInBackend, with `ann` signed in and synced for
 * `cardio` before each test. The test creates a survey patient and builds the view model from
 * saved-state arguments. It then runs load() while collecting the one-shot events into a list. The
 * uiState is polled until the header and tabs reflect her rights; the test then selects a tab,
 * confirms the dialog, and checks that an event arrived and that the backend holds no survey
 * patients.
 */
package fr.syvator.app.ui.patient.survey

import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent2
import app.repository.apiCreatePatientSurvey
import app.testing.StandInBackend
import app.testing.StubBackendSignedin.Companion.waitUntil
import fr.syvator.app.PandaLabApp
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
import patient.survey.PatientSurveyTab
import patientform.PatientHeaderField
import stubs.backend.Backend

/**
 * A survey patient's details (J69) against the stand-in backend, as the seed's `ann` in `cardio`:
 * a heart failure follow-up patient's form, the tabs and the header's edit button as her rights allow, and the deletion
 * that leaves the screen once the backend has deleted the patient.
 */
@RunWith(RobolectricTestRunner::class)
class PatientSurveyDetailsViewModelTest {

    private lateinit var backend: Backend
    private val component get() = ApplicationProvider.getApplicationContext<PandaLabApp>().generatedComponent() as AppComponent2

    @Before
    fun start() {
        backend = StandInBackend.start()
        // The team argument syncs her rights for `cardio`, which are what make the edit button and
        // the Document tab appear.
        StandInBackend.signInAndSyncAuth(backend, "ann", "cardio")
    }

    @After
    fun stop() = StandInBackend.stop(backend)

    @Test
    fun theRightsGiveTheDocumentsTabAndTheEditButtonAndTheDeletionLeavesTheScreen() {
        val patient = runBlocking {
            apiCreatePatientSurvey(component.patientSurveyRepository.get(), "cardio",
                """{"patientType":"partner-icl","lastname":"Martin","firstname":"Anne"}""".toRequestBody("application/json".toMediaType())).slug
        }
        // The map supplies the view model's saved-state arguments; the keys match those the
        // details fragment is navigated with.
        val viewModel = StandInBackend.viewModel(PatientSurveyDetailsViewModel::class.java, mapOf("team" to "cardio", "patientSlug" to patient, "surveyType" to "partner-icl"))
        // Synchronized because events are appended by the collecting coroutine while waitUntil
        // reads the list in its polling check.
        val left = Collections.synchronizedList(mutableListOf<Unit>())
        viewModel.viewModelScope.launch {
            // load runs in its own child coroutine, so the collector below starts at once instead
            // of waiting for load to return and possibly missing early events.
            launch { viewModel.load() }
            viewModel.events.collect { left += it }
        }
        // Re-reads the current state on every call; as? yields null until the form contains a
        // header field, so the wait below simply polls again.
        val header = { viewModel.uiState.value.form.getFieldByTag("patient_header_field") as? PatientHeaderField }

        waitUntil("header()?.value?.canEdit == true && PatientSurveyTab.Document in viewModel.uiState.value.tabs") { header()?.value?.canEdit == true && PatientSurveyTab.Document in viewModel.uiState.value.tabs }
        // The name is built from the creation body: the last name in upper case, then the first
        // name ("Martin", "Anne" gives "MARTIN Anne").
        assertEquals("MARTIN Anne", header()!!.value!!.name)
        // assertEquals on a set requires exactly these three tabs, with none missing and none
        // extra.
        assertEquals(setOf(PatientSurveyTab.Details, PatientSurveyTab.Survey, PatientSurveyTab.Document), viewModel.uiState.value.tabs)
        viewModel.process(SurveyDetailsAction.SelectTab(PatientSurveyTab.Document))
        waitUntil("viewModel.uiState.value.currentTab == PatientSurveyTab.Document") { viewModel.uiState.value.currentTab == PatientSurveyTab.Document }

        // Confirming the dialog here deletes the patient; any event that reaches the list counts
        // as leaving the screen.
        viewModel.process(SurveyDetailsAction.ConfirmDialog)
        waitUntil("left.isNotEmpty()") { left.isNotEmpty() }
        // Read from the backend's own state, so this checks that the deletion reached the server
        // side and not only the UI.
        assertTrue(backend.state.clinical.of("cardio").surveyPatients.isEmpty())
    }
}
