package fr.syvator.app.ui.patient

import app.testing.StandInBackend
import app.testing.StubBackendSignedin.Companion.waitUntil
import app.ui.patient.PatientDetailsTab
import fr.syvator.app.domain.entities.patient.PatientType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.Backend

/**
 * A generic patient's record (J64) against the stand-in backend, as the seed's `ann` in `cardio`:
 * a patient the backend does not hold gives a failed load that offers a retry; once the patient
 * exists, the retry loads it, with the tabs and actions her rights allow.
 */
@RunWith(RobolectricTestRunner::class)
class PatientDetailsViewModelTest {

    private lateinit var backend: Backend

    @Before
    fun start() {
        backend = StandInBackend.start()
        StandInBackend.signInAndSyncAuth(backend, "ann", "cardio")
    }

    @After
    fun stop() = StandInBackend.stop(backend)

    @Test
    fun aFailedLoadOffersARetryThatLoadsThePatientWithTheTabsTheRightsAllow() {
        val slug = "patient-later"
        val viewModel = StandInBackend.viewModel(PatientDetailsViewModel::class.java, mapOf("team" to "cardio", "patientSlug" to slug, "patientType" to PatientType.Generic))
        waitUntil("viewModel.searchState.value != null") { viewModel.searchState.value != null }
        assertEquals("retry-load-patient", viewModel.searchState.value!!.tag)
        assertTrue(viewModel.stateFlow.value.patientLoadingState.error != null)
        assertEquals(null, viewModel.stateFlow.value.patient)

        // The patient is created meanwhile (by another member).
        synchronized(backend.state) {
            backend.state.clinical.of("cardio").patients[slug] = mutableMapOf("slug" to slug, "lastname" to "Martin",
                "firstname" to "Anne", "doctors" to listOf("carl-moss"), "entities" to emptyList<String>(), "isArchived" to false)
        }
        viewModel.process(PatientDetailsAction.LoadPatient)
        waitUntil("viewModel.stateFlow.value.patient != null") { viewModel.stateFlow.value.patient != null }
        assertEquals(null, viewModel.stateFlow.value.patientLoadingState.error)
        assertEquals("Martin", viewModel.stateFlow.value.patient!!.lastname)
        // "patient-document" gives the documents tab, "patient-edition" the edit button.
        waitUntil("viewModel.stateFlow.value.canEditPatient") { viewModel.stateFlow.value.canEditPatient }
        assertEquals(listOf(PatientDetailsTab.Details, PatientDetailsTab.Document), viewModel.stateFlow.value.tabs.toList())
    }
}
