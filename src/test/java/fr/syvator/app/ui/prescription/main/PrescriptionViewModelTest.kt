/*
 * Tests PrescriptionViewModel against StandInBackend, with `ann` signed in and synced for `cardio`
 * before each test. Each test creates documents through PrescriptionCreateContinuation, opens one
 * with open(slug), and drives it with process(intent). It then waits on the view model's state or
 * on what Screen has recorded, and compares the result with the backend's prescription records.
 * Screen has to be built before any intent is sent, because only events that arrive after its
 * collectors start are recorded. stop() clears the public-team property that one test sets, so
 * that setting does not leak into the other tests.
 */
package fr.syvator.app.ui.prescription.main

import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent2
import app.repository.PrescriptionCreateContinuation
import app.testing.StandInBackend
import app.testing.StubBackendSignedin.Companion.waitUntil
import fr.syvator.app.PandaLabApp
import fr.syvator.app.domain.entities.rx.PrescriptionDocumentRequest
import java.util.Collections
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.Backend

/**
 * A prescription (J71) against the stand-in backend, as the seed's `ann` in `cardio`: the first
 * document of a series of three that she wrote loads for her, moves to the next of its series,
 * asks the form's checks before generating, generates the series once the form answers, and renews
 * into a new document; a document with no doctor is assigned to her and signed once the form allows
 * it (its doctor's name then shown); a document the backend does not hold shows the load's error.
 */
@RunWith(RobolectricTestRunner::class)
class PrescriptionViewModelTest {

    private lateinit var backend: Backend
    private val component get() = ApplicationProvider.getApplicationContext<PandaLabApp>().generatedComponent() as AppComponent2

    @Before
    fun start() {
        backend = StandInBackend.start()
        StandInBackend.signInAndSyncAuth(backend, "ann", "cardio")
    }

    @After
    fun stop() {
        // Cleared for every test, including tests that never set it, so a value set by one test
        // cannot affect the next.
        System.clearProperty("syvator.publicTeamSlug")
        StandInBackend.stop(backend)
    }

    /**
     * Starts both collectors as soon as it is built. Their coroutines live in viewModelScope, so
     * they end with the view model.
     */
    private class Screen(val viewModel: PrescriptionViewModel) {
        /**
         * Synchronized because the collector appends to these lists while waitUntil polls them.
         */
        val navigation = Collections.synchronizedList(mutableListOf<PrescriptionNavigation>())
        val checks = Collections.synchronizedList(mutableListOf<PrescriptionEvent>())

        init {
            // navigationEvents is consumed with a for loop, so each navigation is recorded once,
            // in the order it arrives.
            viewModel.viewModelScope.launch { for (event in viewModel.navigationEvents) navigation += event }
            viewModel.viewModelScope.launch { viewModel.checkFlow.collect { checks += it } }
        }
    }

    /**
     * The map gives the saved-state arguments "team" and "slug" that the view model loads from.
     */
    private fun open(slug: String) = Screen(StandInBackend.viewModel(PrescriptionViewModel::class.java, mapOf("team" to "cardio", "slug" to slug)))

    @Test
    fun theDocumentLoadsMovesInItsSeriesChecksBeforeGeneratingAndRenews() {
        val written = runBlocking {
            PrescriptionCreateContinuation(component.teamStoreProvider.get(), "cardio", PrescriptionDocumentRequest(
                composition = PrescriptionDocumentRequest.Composition(patientFirstname = "Anne", patientLastname = "Martin"),
                doctor = "ann-lee",
                documents = listOf("model-paracetamol", "model-amoxicillin", "model-sport").map {
                    // Only "model-sport" gets the "certificat" template, so the series is two
                    // "ordonnance" documents followed by one certificate, in that order.
                    PrescriptionDocumentRequest.Document(template = if (it == "model-sport") "certificat" else "ordonnance", model = it)
                },
            )).invoke().documents.map { it.slug }
        }
        val screen = open(written[0])
        val viewModel = screen.viewModel
        waitUntil("viewModel.state.value.aggregated != null") { viewModel.state.value.aggregated != null }
        val shown = viewModel.state.value.aggregated!!
        assertEquals(written[0] to "ann-lee", shown.document.slug to shown.currentUser.slug)
        // The loaded document lists its whole series in creation order, so it equals the three
        // created slugs.
        assertEquals(written, shown.document.series)
        assertTrue(shown.canBeDoctor)
        assertEquals(false, viewModel.state.value.isLoading)

        viewModel.process(PrescriptionIntent.GoToNext)
        waitUntil("screen.navigation.isNotEmpty()") { screen.navigation.isNotEmpty() }
        // GoToNext from index 0 asks to open written[1] rather than changing the shown document in
        // place.
        assertEquals(PrescriptionNavigation.OpenDocument("cardio", written[1]), screen.navigation.last())
        // selectedSeries counts from zero, so 1 is the second document.
        assertEquals(1, viewModel.selectedSeries.value)

        viewModel.process(PrescriptionIntent.SignOrGeneratePrescription(generate = true, skipDialog = true))
        waitUntil("screen.checks.isNotEmpty()") { screen.checks.isNotEmpty() }
        // With generate = true, the check asks for generation only (checkSign false, checkGenerate
        // true); single() also proves that exactly one check was emitted.
        assertEquals(PrescriptionEvent.Check(canSignOrGenerate = true, checkSign = false, checkGenerate = true), screen.checks.single())
        // The web form's answer: the series' documents are generated, each a PDF on the CDN.
        viewModel.process(PrescriptionIntent.OnWebViewMessage(screen.checks.single()))
        waitUntil("viewModel.state.value.aggregated?.document?.cdnUrl != null") { viewModel.state.value.aggregated?.document?.cdnUrl != null }
        val records = backend.state.clinical.of("cardio").prescriptions
        // Generating leaves every document of the series unsigned: each has a PDF cdnUrl and a
        // null doctorSign.
        assertTrue(written.all { records.getValue(it)["cdnUrl"].toString().endsWith(".pdf") && records.getValue(it)["doctorSign"] == null })

        assertTrue(viewModel.canRenew())
        // renewSeries = false renews only the shown document, and the result comes back as a
        // second navigation event.
        viewModel.process(PrescriptionIntent.OnRenew(renewSeries = false))
        waitUntil("screen.navigation.size == 2") { screen.navigation.size == 2 }
        val renewed = (screen.navigation.last() as PrescriptionNavigation.OpenDocument).slug
        // The renewed document keeps the original's model but has no cdnUrl yet, so both parts of
        // the pair are compared at once.
        assertEquals(records.getValue(written[0])["model"] to null, records.getValue(renewed)["model"] to records.getValue(renewed)["cdnUrl"])
    }

    @Test
    fun aDocumentWithNoDoctorIsAssignedToItsUserAndSignedOnceTheFormAllowsIt() {
        // Makes `cardio` the public team; the navigation checked below reports this as
        // isPublicTeam = true.
        System.setProperty("syvator.publicTeamSlug", "cardio")
        val slug = runBlocking {
            PrescriptionCreateContinuation(component.teamStoreProvider.get(), "cardio", PrescriptionDocumentRequest(
                composition = PrescriptionDocumentRequest.Composition(patientFirstname = "Anne", patientLastname = "Martin"),
                documents = listOf(PrescriptionDocumentRequest.Document(template = "ordonnance", model = "model-paracetamol")),
            )).invoke().documents.single().slug
        }
        val screen = open(slug)
        val viewModel = screen.viewModel
        waitUntil("viewModel.state.value.aggregated != null") { viewModel.state.value.aggregated != null }
        // Created without a doctor, so the loaded document's doctor is null until it is assigned.
        assertEquals(null, viewModel.state.value.aggregated!!.document.doctor)

        viewModel.process(PrescriptionIntent.AssignPrescriptionToSelf(null))
        waitUntil("viewModel.state.value.aggregated?.document?.doctor == \"ann-lee\"") { viewModel.state.value.aggregated?.document?.doctor == "ann-lee" }
        // Her name comes in her own name order: she has no firstname-first preference, so last name first.
        waitUntil("viewModel.state.value.aggregated?.doctorName == \"Lee Ann\"") { viewModel.state.value.aggregated?.doctorName == "Lee Ann" }
        // Asked with the dialog first: the dialog says whether the team is the environment's public team.
        viewModel.process(PrescriptionIntent.SignOrGeneratePrescription(generate = false, skipDialog = false))
        waitUntil("screen.navigation.isNotEmpty()") { screen.navigation.isNotEmpty() }
        // skipDialog = false yields the dialog's navigation instead of a check; canGenerate is
        // false because generate was false.
        assertEquals(PrescriptionNavigation.SignAndGenerate(canGenerate = false, isPublicTeam = true), screen.navigation.single())
        // Asked again with skipDialog = true, the request goes straight to the form check, just as
        // the dialog's confirm would.
        viewModel.process(PrescriptionIntent.SignOrGeneratePrescription(generate = false, skipDialog = true))
        waitUntil("screen.checks.isNotEmpty()") { screen.checks.isNotEmpty() }
        // The form refuses first (nothing is signed), then allows it.
        viewModel.process(PrescriptionIntent.OnWebViewMessage(PrescriptionEvent.Check(canSignOrGenerate = false, checkSign = true, checkGenerate = false)))
        // single() shows that the refused answer emitted no new check; the check emitted earlier
        // is then handed back as the approval.
        viewModel.process(PrescriptionIntent.OnWebViewMessage(screen.checks.single()))
        waitUntil("viewModel.state.value.aggregated?.document?.doctorSign != null") { viewModel.state.value.aggregated?.document?.doctorSign != null }
        val record = backend.state.clinical.of("cardio").prescriptions.getValue(slug)
        assertTrue(record["doctorSign"] != null && record["cdnUrl"].toString().endsWith(".pdf"))
        // The view model's document takes its cdnUrl from the record the backend signed.
        assertEquals(record["cdnUrl"], viewModel.state.value.aggregated!!.document.cdnUrl)
        assertEquals(false, viewModel.state.value.isLoading)
    }

    @Test
    fun theSummarysDoctorShowsThePageThatNamesThatDoctorUntilItIsTakenOver() {
        val slug = runBlocking {
            PrescriptionCreateContinuation(component.teamStoreProvider.get(), "cardio", PrescriptionDocumentRequest(doctor = "carl-moss",
                documents = listOf(PrescriptionDocumentRequest.Document(template = "ordonnance", model = "model-paracetamol")))).invoke().documents.single().slug
        }
        val viewModel = open(slug).viewModel
        waitUntil("the document's doctor") { viewModel.state.value.aggregated?.doctorName != null }
        // Only prescriptionPage is read from screenState, so the other arguments are passed empty.
        fun page() = viewModel.state.value.screenState("cardio", slug, "", "", emptyMap()).prescriptionPage
        viewModel.process(PrescriptionIntent.NavigateToDoctor)
        // The cast fails the test unless NavigateToDoctor yields the NoDoctor page while another
        // doctor holds the document.
        val asked = page() as PrescriptionPage.NoDoctor
        // The holder's name is last name first, in the same way as "Lee Ann" above.
        assertEquals(true to "Moss Carl", asked.hasDoctor to asked.doctorName)
        viewModel.process(PrescriptionIntent.AssignPrescriptionToSelf(null))
        // The page changes only once the document's doctor is `ann-lee`, so both conditions are
        // waited for together.
        waitUntil("taken over") { viewModel.state.value.aggregated?.document?.doctor == "ann-lee" && page() !is PrescriptionPage.NoDoctor }
    }

    @Test
    fun aDocumentTheBackendDoesNotHoldShowsTheLoadsError() {
        // No document with this slug was ever created, so the load fails.
        val viewModel = open("rx-unknown").viewModel
        waitUntil("viewModel.snackbarEvent.value != null") { viewModel.snackbarEvent.value != null }
        assertEquals("load_prescription_error", viewModel.snackbarEvent.value!!.tag)
        // The failed load still ends the loading state instead of leaving the screen loading.
        assertEquals(false, viewModel.state.value.isLoading)
    }
}
